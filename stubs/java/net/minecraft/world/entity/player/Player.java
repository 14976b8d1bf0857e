// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForgeMod;

public class Player extends LivingEntity {
	private Abilities abilities = new Abilities();
	private Inventory inventory = new Inventory();
	public Player(Level level) { super(null, level); }
	public Abilities getAbilities() { return abilities; }
	public Inventory getInventory() { return inventory; }
	public boolean mayFly() { return abilities.mayfly || getAttributeValue(NeoForgeMod.CREATIVE_FLIGHT) > 0; }
	public void onUpdateAbilities() { }
	/**
	 * throwRandomly is ignored and nothing is returned, while Minecraft's drop returns the
	 * ItemEntity.
	 */
	public void drop(ItemStack stack, boolean throwRandomly) { level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), stack.copy())); }
	public static class Abilities {
		public boolean instabuild, mayfly, flying;
	}
	public static class Inventory {
		public List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
		/**
		 * This never merges into a matching stack, which Minecraft tries first.
		 */
		public boolean add(ItemStack stack) {
			int slot = items.indexOf(ItemStack.EMPTY);
			if (slot < 0) return false;
			items.set(slot, stack.copy());
			stack.setCount(0);
			return true;
		}
	}
}
