/*
 * A drink that evens out effect durations: every qualifying active effect is reissued with the
 * group's average duration and keeps its amplifier. Non-beneficial effects qualify unless
 * blacklisted. Beneficial ones also need a finite duration of at most 72000 ticks. The config
 * switch disables both the effect and the tooltip.
 */
package net.renlanor.legendary_delicacies.items;

import java.util.ArrayList;
import java.util.List;

import net.renlanor.legendary_delicacies.config.Config;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import vectorwing.farmersdelight.common.item.DrinkableItem;

public class HauntedDrinkItem extends DrinkableItem {

    public HauntedDrinkItem(Properties properties) {
        super(properties, false,true);
    }

    @Override
    public void affectConsumer(ItemStack stack, Level level, LivingEntity entity) {
        if (Config.DISABLE_DRINK_EFFECTS.get()) return;
        // Qualifying effects are collected first, so removal only starts after the loop over the
        // live effect collection has finished.
        List<MobEffectInstance> effects = new ArrayList<>();
        int duration = 0;
        for (MobEffectInstance mobEffect : entity.getActiveEffects()) {
            if (!Config.isHauntedDrinkBlacklisted(mobEffect.getEffect()) && (mobEffect.getEffect().value().getCategory() != MobEffectCategory.BENEFICIAL || (mobEffect.getDuration() != MobEffectInstance.INFINITE_DURATION && mobEffect.getDuration() <= 72000))) {
                effects.add(mobEffect);
                // Only non-beneficial effects can be infinite here, and each one counts as 24000
                // ticks toward the sum.
                duration += mobEffect.getDuration() == MobEffectInstance.INFINITE_DURATION ? 24000 : mobEffect.getDuration();
            }
        }
        if (!effects.isEmpty()) {
            // This is integer division. For example, 600 and 1500 ticks give 1050 each, and
            // infinite Poison plus 200-tick Regeneration give (24000 + 200) / 2 = 12100.
            duration /= effects.size();
            for (MobEffectInstance effect : effects) {
                // Removing first lets the new, possibly shorter, duration replace the old instance
                // instead of being merged into it. The three-argument constructor leaves the
                // ambient and visibility flags at their defaults.
                entity.removeEffect(effect.getEffect());
                entity.addEffect(new MobEffectInstance(effect.getEffect(), duration, effect.getAmplifier()));
            }
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag isAdvanced) {
        if (!Config.DISABLE_DRINK_EFFECTS.get()) super.appendHoverText(stack, context, tooltip, isAdvanced);
    }
}
