// Stand-in for Legendary Monsters' LightningBoltEntity: strikes with its caster's indirect magic after its ticks.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class LightningBoltEntity extends Entity {
	private LivingEntity caster;
	private int ticks;
	private float damage;

	public LightningBoltEntity(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity caster, int ticks, float damage) {
		super(null, level);
		setPos(x, y, z);
		this.caster = caster; this.ticks = ticks; this.damage = damage;
	}

	public void tick() {
		if (++tickCount < ticks) return;
		for (LivingEntity hit : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(1), e -> e != caster)) hit.hurt(level().damageSources().indirectMagic(this, caster), damage);
		discard();
	}
}
