/*
 * One class serves two registered effects and picks its rule by comparing itself to the registry
 * entries. Flame eater heals while the entity burns. Over growing heals while it is poisoned.
 */
package net.renlanor.legendary_delicacies.effects;

import net.renlanor.legendary_delicacies.init.EffectRegistry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class SpecialHealingEffect
        extends MobEffect {
    public SpecialHealingEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        if (this == EffectRegistry.FLAME_EATER.value() && livingEntity.isOnFire() || this == EffectRegistry.OVER_GROWING.value() && livingEntity.hasEffect(MobEffects.POISON)) {
            // Heals 2 points, one heart, only while below max health.
            if (livingEntity.getHealth() < livingEntity.getMaxHealth()) livingEntity.heal(2.0F);
        }
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
        // The interval halves per level: 25, 12, 6, 3, 1. From amplifier 5 the shift gives 0, and
        // the effect ticks every tick.
        var interval = 25 >> amplifier;
        if (interval > 0) {
            return tickCount % interval == 0;
        }
        return true;
    }
}
