/*
 * A drink that moves the highest amplifier among the drinker's beneficial, non-blacklisted effects
 * onto the longest-lasting one. The strongest effect is removed, and the longest is reapplied at
 * the strongest's amplifier while keeping its own duration and display flags. Nothing changes when
 * no effect qualifies or when the longest and strongest are the same effect. The config switch
 * disables both the effect and the tooltip.
 */
package net.renlanor.legendary_delicacies.items;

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

public class BloodyMarkItem extends DrinkableItem {

    public BloodyMarkItem(Properties properties) {
        super(properties, false,true);
    }

    @Override
    public void affectConsumer(ItemStack stack, Level level, LivingEntity entity) {
        if (Config.DISABLE_DRINK_EFFECTS.get()) return;
        MobEffectInstance longest = null, strongest = null;
        for (MobEffectInstance effect : entity.getActiveEffects()) {
            if (effect.getEffect().value().getCategory() == MobEffectCategory.BENEFICIAL && !Config.isBloodMarkBlacklisted(effect.getEffect())) {
                // An infinite duration beats any finite one, and once longest is infinite it is
                // never replaced. Among several infinite effects the first one seen wins, and ties
                // between finite durations keep the earlier effect.
                if (longest == null || (longest.getDuration() != MobEffectInstance.INFINITE_DURATION &&
                        (effect.getDuration() == MobEffectInstance.INFINITE_DURATION ||
                        effect.getDuration() > longest.getDuration())))
                    longest = effect;
                // The comparison is a strict greater-than, so when amplifiers tie the first effect
                // seen stays the strongest.
                if (strongest == null || effect.getAmplifier() > strongest.getAmplifier())
                    strongest = effect;
            }
        }
        if (longest != null && strongest != null && !longest.getEffect().equals(strongest.getEffect())) {
            entity.removeEffect(strongest.getEffect());
            entity.addEffect(new MobEffectInstance(longest.getEffect(), longest.getDuration(),
                    strongest.getAmplifier(), longest.isAmbient(), longest.isVisible(), longest.showIcon()));
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag isAdvanced) {
        if (!Config.DISABLE_DRINK_EFFECTS.get()) super.appendHoverText(stack, context, tooltip, isAdvanced);
    }
}
