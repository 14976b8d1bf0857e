// Stand-in for Legendary Monsters' ModDamageTypes.
package net.miauczel.legendary_monsters.damagetype;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.DamageType;

public class ModDamageTypes {
	public static final ResourceKey<DamageType> GHOST = ResourceKey.create(BuiltInRegistries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("legendary_monsters", "ghost"));
}
