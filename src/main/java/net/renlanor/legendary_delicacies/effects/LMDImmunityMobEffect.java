/*
 * An effect that, once added on the server, removes each effect in its fixed immunity list that
 * the entity currently has. The list is supplied at construction and exposed as is.
 */
package net.renlanor.legendary_delicacies.effects;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class LMDImmunityMobEffect extends LMDMobEffect {
    private final List<Holder<MobEffect>> immuneEffects;

    public LMDImmunityMobEffect(MobEffectCategory category, int color, List<Holder<MobEffect>> immuneEffects) {
        super(category, color);
        this.immuneEffects = immuneEffects;
    }

    @Override
    public void onEffectAdded(LivingEntity livingEntity, int amplifier) {
        super.onEffectAdded(livingEntity, amplifier);
        removeImmuneEffects(livingEntity);
    }

    public void removeImmuneEffects(LivingEntity livingEntity) {
        // Clients skip removal, so effect state changes only on the server.
        if (livingEntity.level().isClientSide()) return;
        for (var effect : immuneEffects) {
            if (livingEntity.hasEffect(effect)) livingEntity.removeEffect(effect);
        }
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Holder<MobEffect>> getImmuneEffects() {
        return immuneEffects;
    }
}
