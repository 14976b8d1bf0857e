// Stand-in for Minecraft's CropBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block implements BonemealableBlock {
	public static final int MAX_AGE = 7;

	public CropBlock(Properties properties) { super(properties); }

	@Override
	public boolean isValidBonemealTarget(Level level, BlockPos pos, BlockState state) { return state.age() < MAX_AGE; }

	@Override
	public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) { return true; }

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) { level.setBlockAndUpdate(pos, new BlockState(this, state.age() + 1)); }
}
