// Stand-in for Legendary Monsters' Cloud Golem.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.CloudGolem;

import net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMonster;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cloud_GolemEntity extends IAnimatedMonster {
	public Cloud_GolemEntity(EntityType<? extends Cloud_GolemEntity> type, Level level) { super(type, level); }
}
