// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

public class DamageTypes {
	public static final ResourceKey<DamageType> IN_FIRE = create("in_fire"), FALL = create("fall"), DROWN = create("drown"), IN_WALL = create("in_wall"),
			CRAMMING = create("cramming"), EXPLOSION = create("explosion"), ARROW = create("arrow"), MOB_ATTACK = create("mob_attack"),
			INDIRECT_MAGIC = create("indirect_magic"), THORNS = create("thorns"), LIGHTNING_BOLT = create("lightning_bolt"), GENERIC = create("generic");
	private static ResourceKey<DamageType> create(String path) { return ResourceKey.create(BuiltInRegistries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(path)); }
}
