// Stand-in for Farmer's Delight's CuttingBoardBlock.
package vectorwing.farmersdelight.common.block;

import net.minecraft.world.level.block.Block;

public class CuttingBoardBlock extends Block {
	public CuttingBoardBlock(Properties properties) { super(properties); }
}
