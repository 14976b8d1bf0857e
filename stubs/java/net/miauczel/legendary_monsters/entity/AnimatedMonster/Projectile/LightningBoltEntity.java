// Stand-in for Legendary Monsters' LightningBoltEntity.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class LightningBoltEntity extends Entity {
	private int warmupDelay, lifetime;
	private LivingEntity caster;
	private float damage;
	public LightningBoltEntity(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity caster, int lifetime, float damage) {
		super(null, level);
		setPos(x, y, z);
		this.warmupDelay = warmupDelay; this.caster = caster; this.lifetime = lifetime; this.damage = damage;
	}
	public void tick() {
		super.tick();
		if (tickCount == warmupDelay + 1)
			for (LivingEntity hit : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(1.0), e -> e != caster))
				hit.hurt(level().damageSources().indirectMagic(this, caster), damage);
		if (tickCount >= lifetime) discard();
	}
}
