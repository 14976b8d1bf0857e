// Stand-in for Legendary Monsters' IceSpikeEntity: hurts what it touches as its caster's mob attack.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class IceSpikeEntity extends Entity {
	private LivingEntity caster;

	public IceSpikeEntity(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity caster) { super(null, level); setPos(x, y, z); this.caster = caster; }

	public LivingEntity getCaster() { return caster; }

	public void tick() {
		for (LivingEntity hit : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(), e -> e != caster)) hit.hurt(level().damageSources().mobAttack(caster), 6);
		discard();
	}
}
