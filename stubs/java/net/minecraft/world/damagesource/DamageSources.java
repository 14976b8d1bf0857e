// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;

public class DamageSources {
	public DamageSource source(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) { return new DamageSource(type, directEntity, causingEntity); }
	public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }
	public DamageSource indirectMagic(Entity direct, Entity causing) { return source(DamageTypes.INDIRECT_MAGIC, direct, causing); }
	public DamageSource thorns(Entity causing) { return source(DamageTypes.THORNS, causing, causing); }
}
