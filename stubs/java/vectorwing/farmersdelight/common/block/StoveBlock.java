// Stand-in for Farmer's Delight's StoveBlock.
package vectorwing.farmersdelight.common.block;

import net.minecraft.world.level.block.Block;

public class StoveBlock extends Block {
	public StoveBlock(Properties properties) { super(properties); }
}
