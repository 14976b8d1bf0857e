// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private BlockState defaultState = new BlockState(this, 0);
	/**
	 * The properties are ignored here, while Minecraft keeps them.
	 */
	public Block(Properties properties) {
	}
	public BlockState defaultBlockState() { return defaultState; }
	public static class Properties {
		public static Properties of() { return new Properties(); }
	}
}
