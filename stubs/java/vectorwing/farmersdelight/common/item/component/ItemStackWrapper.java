// Stand-in for Farmer's Delight's ItemStackWrapper, handing out copies.
package vectorwing.farmersdelight.common.item.component;

import net.minecraft.world.item.ItemStack;

public record ItemStackWrapper(ItemStack stack) {
	public static final ItemStackWrapper EMPTY = new ItemStackWrapper(ItemStack.EMPTY);
	public ItemStack getStack() { return stack.copy(); }
}
