// Stand-in for Farmer's Delight's CookingPotRecipe.
package vectorwing.farmersdelight.common.crafting;

import java.util.*;
import java.util.stream.IntStream;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.items.wrapper.RecipeWrapper;

public record CookingPotRecipe(List<Item> ingredients, ItemStack result, ItemStack getOutputContainer) {
	public static final List<CookingPotRecipe> RECIPES = new ArrayList<>();
	/**
	 * One slot may serve several ingredients here, whereas Farmer's Delight needs a one-to-one
	 * match.
	 */
	public boolean matches(RecipeWrapper input) { return ingredients.stream().allMatch(item -> IntStream.range(0, 6).anyMatch(slot -> input.getItem(slot).is(item))); }
	public ItemStack assemble(RecipeWrapper input, HolderLookup.Provider registries) { return result.copy(); }
}
