// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

public class DamageTypes {
	public static final ResourceKey<DamageType> IN_FIRE = create("in_fire");
	public static final ResourceKey<DamageType> FALL = create("fall");
	public static final ResourceKey<DamageType> DROWN = create("drown");
	public static final ResourceKey<DamageType> IN_WALL = create("in_wall");
	public static final ResourceKey<DamageType> CRAMMING = create("cramming");
	public static final ResourceKey<DamageType> EXPLOSION = create("explosion");
	public static final ResourceKey<DamageType> ARROW = create("arrow");
	public static final ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
	public static final ResourceKey<DamageType> INDIRECT_MAGIC = create("indirect_magic");
	public static final ResourceKey<DamageType> THORNS = create("thorns");
	public static final ResourceKey<DamageType> LIGHTNING_BOLT = create("lightning_bolt");
	public static final ResourceKey<DamageType> GENERIC = create("generic");

	private static ResourceKey<DamageType> create(String path) { return ResourceKey.create(BuiltInRegistries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(path)); }
}
