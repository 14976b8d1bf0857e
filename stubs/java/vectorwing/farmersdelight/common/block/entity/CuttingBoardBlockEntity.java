// Stand-in for Farmer's Delight's CuttingBoardBlockEntity: cuts its stored item with a tool; the results are the recipe's count plus the tool's fortune.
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

	public boolean processStoredItemUsingTool(ItemStack tool, Player player) {
		Optional<CuttingBoardRecipe> match = CuttingBoardRecipe.RECIPES.stream().filter(recipe -> storedItem.is(recipe.input())).filter(recipe -> tool.is(recipe.tool())).findFirst();
		match.ifPresent(recipe -> {
			int fortune = ItemUtils.getValidatedEnchantmentLevel(Enchantments.FORTUNE, level.registryAccess(), tool);
			level.addFreshEntity(new ItemEntity(level, worldPosition.getX(), worldPosition.getY() + 1, worldPosition.getZ(), new ItemStack(recipe.result(), recipe.count() + fortune)));
			storedItem.shrink(1);
		});
		return match.isPresent();
	}
}
