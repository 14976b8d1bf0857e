// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.*;

public record BlockPos(int getX, int getY, int getZ) {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	public BlockPos offset(BlockPos by) { return new BlockPos(getX + by.getX, getY + by.getY, getZ + by.getZ); }
	public BlockPos below() { return new BlockPos(getX, getY - 1, getZ); }
	public BlockPos immutable() { return this; }
	/**
	 * Minecraft limits by the sizes' sum, nearest first; this by the largest size.
	 */
	public static Iterable<BlockPos> withinManhattan(BlockPos centre, int xSize, int ySize, int zSize) {
		List<BlockPos> found = new ArrayList<>();
		for (int x = -xSize; x <= xSize; x++)
			for (int y = -ySize; y <= ySize; y++)
				for (int z = -zSize; z <= zSize; z++)
					if (Math.abs(x) + Math.abs(y) + Math.abs(z) <= Math.max(xSize, Math.max(ySize, zSize))) found.add(centre.offset(new BlockPos(x, y, z)));
		return found;
	}
}
