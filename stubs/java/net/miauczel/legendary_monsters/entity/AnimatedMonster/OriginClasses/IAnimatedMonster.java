// Stand-in for Legendary Monsters' IAnimatedMonster.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class IAnimatedMonster extends LivingEntity {
	private LivingEntity target;
	protected IAnimatedMonster(EntityType<? extends IAnimatedMonster> type, Level level) { super(type, level); }
	public void setTarget(LivingEntity target) { this.target = target; }
	public LivingEntity target() { return target; }
	public boolean targetIsNotNull() { return target != null; }
	public boolean isTargetCheesing(float x, float y) { return targetIsNotNull() && (Math.hypot(target.getX() - getX(), target.getZ() - getZ()) > x || target.getY() - getY() > y); }
}
