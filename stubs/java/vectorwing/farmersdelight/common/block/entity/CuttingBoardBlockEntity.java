// Stand-in for Farmer's Delight's CuttingBoardBlockEntity and its recipes.
package vectorwing.farmersdelight.common.block.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import vectorwing.farmersdelight.common.utility.ItemUtils;

public class CuttingBoardBlockEntity extends BlockEntity {
	public static final List<CuttingBoardRecipe> RECIPES = new ArrayList<>();
	private ItemStack storedItem = ItemStack.EMPTY;
	public CuttingBoardBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
	public void addItem(ItemStack stack) { storedItem = stack.copy(); }
	/**
	 * The tool is never damaged in this stub, whereas Farmer's Delight wears the tool down on each
	 * cut.
	 */
	public boolean processStoredItemUsingTool(ItemStack tool, Player player) {
		Optional<CuttingBoardRecipe> match = RECIPES.stream().filter(recipe -> storedItem.is(recipe.input())).filter(recipe -> tool.is(recipe.tool())).findFirst();
		match.ifPresent(recipe -> {
			int fortune = ItemUtils.getValidatedEnchantmentLevel(Enchantments.FORTUNE, level.registryAccess(), tool);
			level.addFreshEntity(new ItemEntity(level, worldPosition.getX(), worldPosition.getY() + 1, worldPosition.getZ(), new ItemStack(recipe.result(), recipe.count() + fortune)));
			storedItem.shrink(1);
		});
		return match.isPresent();
	}
	public record CuttingBoardRecipe(Item input, Item tool, Item result, int count) { }
}
