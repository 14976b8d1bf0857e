// Stand-in for Farmer's Delight's ItemStackWrapper.
package vectorwing.farmersdelight.common.item.component;

import net.minecraft.world.item.ItemStack;

public final class ItemStackWrapper {
	public static final ItemStackWrapper EMPTY = new ItemStackWrapper(ItemStack.EMPTY);
	private ItemStack stack;

	public ItemStackWrapper(ItemStack stack) { this.stack = stack.copy(); }
	public ItemStack getStack() { return stack.copy(); }
}
