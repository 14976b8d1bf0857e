// Stand-in for Minecraft's CustomData.
package net.minecraft.world.item.component;

import java.util.function.Consumer;
import net.minecraft.core.component.DataComponents.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class CustomData {
	public static final CustomData EMPTY = new CustomData(new CompoundTag());
	private CompoundTag tag;
	private CustomData(CompoundTag tag) { this.tag = tag; }
	/**
	 * Top-level entries are compared whole here, while Minecraft also matches nested tags in part.
	 */
	public boolean matchedBy(CompoundTag other) { return tag.entrySet().containsAll(other.entrySet()); }
	public boolean contains(String key) { return tag.contains(key); }
	public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> updater) {
		CompoundTag tag = stack.getOrDefault(type, EMPTY).tag.copy();
		updater.accept(tag);
		stack.set(type, tag.isEmpty() ? null : new CustomData(tag));
	}
}
