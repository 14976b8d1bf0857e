/*
 * When this effect is added, and only if the one-time cleanup config flag is on, it removes every
 * harmful effect the entity has, except those on the config blacklist.
 */
package net.renlanor.legendary_delicacies.effects;

import java.util.ArrayList;
import java.util.List;

import net.renlanor.legendary_delicacies.config.Config;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class FlawlessEffect extends LMDMobEffect {
    public FlawlessEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    public void onEffectAdded(LivingEntity livingEntity, int amplifier) {
        super.onEffectAdded(livingEntity, amplifier);
        if (Config.FLAWLESS_ONE_TIME_CLEANUP.get()) {
            // Iterating a copy lets removeEffect change the entity's effect collection without
            // disturbing the loop.
            List<MobEffectInstance> effects = new ArrayList<>(livingEntity.getActiveEffects());
            for (MobEffectInstance effect : effects) {
                if (effect.getEffect().value().getCategory() == MobEffectCategory.HARMFUL && !Config.isFlawlessBlacklisted(effect.getEffect())) {
                    livingEntity.removeEffect(effect.getEffect());
                }
            }
        }
    }
}
