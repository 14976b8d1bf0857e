// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
	private static int nextId;
	private int id = ++nextId;
	private UUID uuid = UUID.randomUUID();
	private Level level;
	private double x, y, z;
	private float yRot, xRot;
	private boolean onGround, crouching;
	private int fireTicks;
	public RandomSource random = RandomSource.create();
	public int tickCount;
	public float yRotO, xRotO;
	/**
	 * The type argument is dropped here, while Minecraft's Entity keeps it for getType().
	 */
	public Entity(EntityType<?> type, Level level) { this.level = level; }
	public Level level() { return level; }
	public int getId() { return id; }
	public UUID getUUID() { return uuid; }
	public RandomSource getRandom() { return random; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public boolean onGround() { return onGround; }
	public void setOnGround(boolean onGround) { this.onGround = onGround; }
	public boolean isCrouching() { return crouching; }
	public void setShiftKeyDown(boolean crouching) { this.crouching = crouching; }
	public boolean isOnFire() { return fireTicks > 0; }
	public void setRemainingFireTicks(int ticks) { fireTicks = ticks; }
	public BlockPos getOnPos() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z)); }
	/**
	 * This gives a fixed 0.6 by 1.8 box whatever the type, while Minecraft sizes the box from the
	 * entity type.
	 */
	public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
	public double distanceToSqr(Entity o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
	public MinecraftServer getServer() { return level instanceof ServerLevel serverLevel ? serverLevel.getServer() : null; }
	/**
	 * Volume and pitch are dropped and the sound is only recorded, while Minecraft sends it to
	 * nearby players.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch) { level.recorded.add(sound); }
	public void tick() { tickCount++; fireTicks--; }
	public void discard() { level.entities.remove(this); }
}
