// Stand-in for Farmer's Delight's CuttingBoardBlockEntity.
package vectorwing.farmersdelight.common.block.entity;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import vectorwing.farmersdelight.common.crafting.CuttingBoardRecipe;
import vectorwing.farmersdelight.common.utility.ItemUtils;

public class CuttingBoardBlockEntity extends BlockEntity {
	private ItemStack storedItem = ItemStack.EMPTY;

	public CuttingBoardBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
	public void addItem(ItemStack stack) { storedItem = stack.copy(); }
	public ItemStack getStoredItem() { return storedItem; }

	public boolean processStoredItemUsingTool(ItemStack tool, Player player) {
		if (level == null || storedItem.isEmpty()) return false;
		Optional<CuttingBoardRecipe> match = CuttingBoardRecipe.RECIPES.stream()
				.filter(recipe -> storedItem.is(recipe.input()))
				.filter(recipe -> tool.is(recipe.tool()))
				.findFirst();
		match.ifPresent(recipe -> {
			int fortune = ItemUtils.getValidatedEnchantmentLevel(Enchantments.FORTUNE, level.registryAccess(), tool);
			ItemStack result = new ItemStack(recipe.result(), recipe.count() + fortune);
			level.addFreshEntity(new ItemEntity(level, worldPosition.getX() + 0.5, worldPosition.getY() + 1, worldPosition.getZ() + 0.5, result));
			storedItem.shrink(1);
		});
		return match.isPresent();
	}
}
