// Stand-in for Farmer's Delight's CookingPotBlockEntity.
package vectorwing.farmersdelight.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents.DataComponentType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.wrapper.RecipeWrapper;
import vectorwing.farmersdelight.common.block.StoveBlock;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.item.component.ItemStackWrapper;
import vectorwing.farmersdelight.common.registry.*;

public class CookingPotBlockEntity extends BlockEntity {
	public static final int MEAL_SLOT = 6, CONTAINER_SLOT = 7;
	private ItemStackHandler inventory = new ItemStackHandler(8);
	public CookingPotBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
	public ItemStackHandler getInventory() { return inventory; }
	/**
	 * Any stove below counts as heat in this stub, lit or not, whereas Farmer's Delight also
	 * checks the stove's lit state and other heat-source blocks.
	 */
	public boolean isHeated() { return level.getBlockState(worldPosition.below()).getBlock() instanceof StoveBlock; }
	/**
	 * A matching recipe finishes on every heated tick here, whereas Farmer's Delight first counts
	 * up the recipe's cooking time.
	 */
	public static void cookingTick(Level level, BlockPos pos, BlockState state, CookingPotBlockEntity pot) {
		if (pot.isHeated())
			CookingPotRecipe.RECIPES.stream().filter(recipe -> recipe.matches(new RecipeWrapper(pot.inventory))).findFirst().ifPresent(pot::processCooking);
	}
	private void processCooking(CookingPotRecipe recipe) {
		ItemStack result = recipe.assemble(new RecipeWrapper(inventory), level.registryAccess());
		ItemStack meal = inventory.getStackInSlot(MEAL_SLOT);
		if (meal.isEmpty()) inventory.setStackInSlot(MEAL_SLOT, result);
		else meal.grow(result.getCount());
		inventory.setStackInSlot(CONTAINER_SLOT, recipe.getOutputContainer().copy());
		for (int slot = 0; slot < MEAL_SLOT; slot++) inventory.getStackInSlot(slot).shrink(1);
	}
	public ItemStack getAsItem() {
		ItemStack pot = new ItemStack(ModItems.COOKING_POT.get());
		pot.set(ModDataComponents.MEAL, new ItemStackWrapper(inventory.getStackInSlot(MEAL_SLOT)));
		pot.set(ModDataComponents.CONTAINER, new ItemStackWrapper(inventory.getStackInSlot(CONTAINER_SLOT)));
		return pot;
	}
	public static ItemStack getMealFromItem(ItemStack pot) { return fromItem(pot, ModDataComponents.MEAL); }
	public static ItemStack getContainerFromItem(ItemStack pot) { return fromItem(pot, ModDataComponents.CONTAINER); }
	private static ItemStack fromItem(ItemStack pot, DataComponentType<ItemStackWrapper> type) { return pot.is(ModItems.COOKING_POT.get()) ? pot.getOrDefault(type, ItemStackWrapper.EMPTY).getStack() : ItemStack.EMPTY; }
	public static void takeServingFromItem(ItemStack pot) {
		ItemStack meal = getMealFromItem(pot);
		meal.shrink(1);
		if (pot.is(ModItems.COOKING_POT.get())) pot.set(ModDataComponents.MEAL, new ItemStackWrapper(meal));
	}
	public static void animationTick(Level level, BlockPos pos, BlockState state, CookingPotBlockEntity pot) {
		if (pot.isHeated() && level.random.nextFloat() < 0.2F) level.addParticle(ParticleTypes.BUBBLE_POP, pos.getX() + 0.5, pos.getY() + 0.7, pos.getZ() + 0.5, 0, 0, 0);
	}
}
