// Stand-in for NeoForge's RecipeWrapper.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public class RecipeWrapper {
	private ItemStackHandler inventory;

	public RecipeWrapper(ItemStackHandler inventory) { this.inventory = inventory; }
	public int size() { return inventory.getSlots(); }
	public ItemStack getItem(int slot) { return inventory.getStackInSlot(slot); }
}
