// Stand-in for Farmer's Delight's CookingPotRecipe.
package vectorwing.farmersdelight.common.crafting;

import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.items.wrapper.RecipeWrapper;

public class CookingPotRecipe {
	public static final List<CookingPotRecipe> RECIPES = new ArrayList<>();
	private List<Item> ingredients;
	private ItemStack result, container;

	public CookingPotRecipe(List<Item> ingredients, ItemStack result, ItemStack container) {
		this.ingredients = ingredients;
		this.result = result;
		this.container = container;
	}

	public boolean matches(RecipeWrapper input) {
		return ingredients.stream().allMatch(item -> {
			for (int slot = 0; slot < 6; slot++) if (input.getItem(slot).is(item)) return true;
			return false;
		});
	}

	public ItemStack assemble(RecipeWrapper input, HolderLookup.Provider registries) { return result.copy(); }
	public ItemStack getOutputContainer() { return container; }
}
