// Stand-in for Minecraft's Blocks, with CropBlock: ages 0 to 7, one age a bonemeal.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
	public static final Block AIR = new Block(Block.Properties.of());
	public static final Block WHEAT = new CropBlock();
	public static class CropBlock extends Block implements BonemealableBlock {
		CropBlock() { super(Block.Properties.of()); }
		public boolean isValidBonemealTarget(Level level, BlockPos pos, BlockState state) { return state.age() < 7; }
		public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) { return true; }
		/**
		 * Minecraft's crops gain a random two to five ages per bonemeal, capped at 7.
		 */
		public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) { level.setBlockAndUpdate(pos, new BlockState(this, state.age() + 1)); }
	}
}
