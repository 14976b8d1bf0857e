/*
 * Reads and writes a boolean possession flag in an item stack's custom data, and applies that flag
 * to the tagged equipment a living entity wears.
 */
package net.renlanor.legendary_delicacies.util;

import net.renlanor.legendary_delicacies.tags.LMDTags;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Typed helpers for the possession custom-data flag on items.
 */
public final class PossessionData {
	private static final String POSSESSED_KEY = "LMDPossessed";
	/**
	 * Template matched against custom data; the static block below fills it before any method uses
	 * it.
	 */
	private static final CompoundTag POSSESSED_TAG = new CompoundTag();
	private static final EquipmentSlot[] EQUIPMENT_SLOTS = EquipmentSlot.values();

	static {
		POSSESSED_TAG.putBoolean(POSSESSED_KEY, true);
	}

	private PossessionData() {
	}

	public static boolean isPossessed(ItemStack stack) {
		// True only when the key exists and holds true; a missing component is treated as empty.
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).matchedBy(POSSESSED_TAG);
	}

	public static void setPossessed(ItemStack stack, boolean possessed) {
		CustomData current = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		// Skips the write when nothing would change: the flag is already true when setting, or the
		// key is absent when clearing. A stored false is removed or overwritten.
		if (possessed ? current.matchedBy(POSSESSED_TAG) : !current.contains(POSSESSED_KEY)) {
			return;
		}

		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
			if (possessed) {
				tag.putBoolean(POSSESSED_KEY, true);
			} else {
				tag.remove(POSSESSED_KEY);
			}
		});
	}

	public static void setEquipmentPossessed(LivingEntity wearer, boolean possessed) {
		for (EquipmentSlot slot : EQUIPMENT_SLOTS) {
			ItemStack stack = wearer.getItemBySlot(slot);
			if (stack.is(LMDTags.CAN_BE_POSSESSED)) {
				setPossessed(stack, possessed);
			}
		}
	}
}
