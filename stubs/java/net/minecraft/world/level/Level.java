// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
	private boolean clientSide;
	private Map<BlockPos, BlockState> blocks = new HashMap<>();
	public List<Entity> entities = new ArrayList<>();
	public List<Object> recorded = new ArrayList<>();
	public RandomSource random = RandomSource.create();
	public Level(boolean clientSide) { this.clientSide = clientSide; }
	public boolean isClientSide() { return clientSide; }
	public HolderLookup.Provider registryAccess() { return new HolderLookup.Provider() { }; }
	public DamageSources damageSources() { return new DamageSources(); }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	/**
	 * Only the state is stored, with no neighbour updates or block entities as in Minecraft.
	 */
	public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }
	/**
	 * Only the type is kept, and position and data are dropped, while Minecraft sends them to
	 * nearby players.
	 */
	public void levelEvent(int type, BlockPos pos, int data) { recorded.add(type); }
	public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { recorded.add(particle); }
	public boolean addFreshEntity(Entity entity) { return !NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled() && entities.add(entity); }
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) { return entities.stream().filter(e -> type.isInstance(e) && e.getBoundingBox().intersects(area)).map(type::cast).filter(filter).toList(); }
	public void tick() { for (Entity entity : new ArrayList<>(entities)) if (entities.contains(entity)) entity.tick(); }
}
