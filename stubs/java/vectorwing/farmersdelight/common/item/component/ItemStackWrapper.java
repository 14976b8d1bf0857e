// Stand-in for Farmer's Delight's ItemStackWrapper: a stack kept in a component, handed out as a copy.
package vectorwing.farmersdelight.common.item.component;

import net.minecraft.world.item.ItemStack;

public record ItemStackWrapper(ItemStack stack) {
	public static final ItemStackWrapper EMPTY = new ItemStackWrapper(ItemStack.EMPTY);
	public ItemStack getStack() { return stack.copy(); }
}
