// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
	protected BlockPos worldPosition;
	protected Level level;
	private BlockState blockState;
	/**
	 * There is no type argument here, unlike Minecraft, and the state never changes afterwards.
	 */
	public BlockEntity(BlockPos pos, BlockState state) { this.worldPosition = pos; this.blockState = state; }
	public Level getLevel() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public BlockPos getBlockPos() { return worldPosition; }
	public BlockState getBlockState() { return blockState; }
}
