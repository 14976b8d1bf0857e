// Stand-in for Farmer's Delight's ItemUtils.
package vectorwing.farmersdelight.common.utility;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemUtils {
	public static int getValidatedEnchantmentLevel(ResourceKey<Enchantment> key, HolderLookup.Provider registries, ItemStack tool) { return registries.holder(key).map(tool::getEnchantmentLevel).orElse(0); }
}
