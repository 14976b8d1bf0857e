// Stand-in for Farmer's Delight's ModItems.
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import vectorwing.farmersdelight.common.block.CookingPotBlock;

public class ModItems {
	private static final Item COOKING_POT_ITEM = new BlockItem(new CookingPotBlock(Block.Properties.of()), new Item.Properties());
	public static final Supplier<Item> COOKING_POT = () -> COOKING_POT_ITEM;
}
