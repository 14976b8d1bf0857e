// Stand-in for NeoForge's RecipeWrapper.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public record RecipeWrapper(ItemStackHandler inventory) {
	public ItemStack getItem(int slot) { return inventory.getStackInSlot(slot); }
}
