// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {
	public static final Block AIR = new Block(Block.Properties.of());
	public static final Block WHEAT = new CropBlock(Block.Properties.of());
}
