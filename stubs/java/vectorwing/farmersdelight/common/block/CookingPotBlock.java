// Stand-in for Farmer's Delight's CookingPotBlock.
package vectorwing.farmersdelight.common.block;

import net.minecraft.world.level.block.Block;

public class CookingPotBlock extends Block {
	public CookingPotBlock(Properties properties) { super(properties); }
}
