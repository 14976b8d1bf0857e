/*
 * Passes category and color straight to MobEffect and adds no behaviour of its own.
 */
package net.renlanor.legendary_delicacies.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class LMDMobEffect extends MobEffect {

    public LMDMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
