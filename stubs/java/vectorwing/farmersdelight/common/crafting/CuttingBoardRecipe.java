// Stand-in for Farmer's Delight's CuttingBoardRecipe.
package vectorwing.farmersdelight.common.crafting;

import java.util.*;
import net.minecraft.world.item.Item;

public record CuttingBoardRecipe(Item input, Item tool, Item result, int count) {
	public static final List<CuttingBoardRecipe> RECIPES = new ArrayList<>();
}
