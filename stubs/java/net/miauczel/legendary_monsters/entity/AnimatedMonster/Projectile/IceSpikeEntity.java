// Stand-in for Legendary Monsters' IceSpikeEntity.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class IceSpikeEntity extends Entity {
	private int warmupDelay;
	private LivingEntity caster;
	public IceSpikeEntity(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity caster) {
		super(null, level);
		setPos(x, y, z);
		this.warmupDelay = warmupDelay; this.caster = caster;
	}
	public LivingEntity getCaster() { return caster; }
	public void tick() {
		super.tick();
		if (tickCount <= warmupDelay) return;
		for (LivingEntity hit : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(), e -> e != caster))
			hit.hurt(level().damageSources().mobAttack(caster), 6.0F);
		discard();
	}
}
