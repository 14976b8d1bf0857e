/*
 * Stores whether a parry succeeded as a boolean flag in an item stack's custom data. It is set and
 * cleared with the same no-op checks as the possession flag.
 */
package net.renlanor.legendary_delicacies.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Typed helpers for soul sword custom-data state.
 */
public final class SoulSwordData {
	private static final String PARRY_SUCCEEDED_KEY = "LMDParrySucceeded";
	private static final CompoundTag PARRY_SUCCEEDED_TAG = new CompoundTag();

	static {
		PARRY_SUCCEEDED_TAG.putBoolean(PARRY_SUCCEEDED_KEY, true);
	}

	private SoulSwordData() {
	}

	public static boolean isParrySucceeded(ItemStack stack) {
		// Missing custom data counts as empty, so this returns false.
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).matchedBy(PARRY_SUCCEEDED_TAG);
	}

	public static void setParrySucceeded(ItemStack stack, boolean succeeded) {
		CustomData current = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		// Returns early when the flag is already set or, when clearing, when the key is absent, so
		// no update is written.
		if (succeeded ? current.matchedBy(PARRY_SUCCEEDED_TAG) : !current.contains(PARRY_SUCCEEDED_KEY)) {
			return;
		}

		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
			if (succeeded) {
				tag.putBoolean(PARRY_SUCCEEDED_KEY, true);
			} else {
				tag.remove(PARRY_SUCCEEDED_KEY);
			}
		});
	}
}
