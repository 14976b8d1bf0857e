// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
	public static final TagKey<DamageType> IS_FALL = create("is_fall"), IS_FIRE = create("is_fire"), IS_DROWNING = create("is_drowning"),
			IS_EXPLOSION = create("is_explosion"), IS_PROJECTILE = create("is_projectile"), BYPASSES_INVULNERABILITY = create("bypasses_invulnerability");
	private static TagKey<DamageType> create(String path) { return new TagKey<>("damage_type", ResourceLocation.withDefaultNamespace(path)); }
}
