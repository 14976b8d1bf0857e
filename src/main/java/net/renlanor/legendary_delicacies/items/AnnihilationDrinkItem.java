/*
 * A Farmer's Delight drinkable item that, when drunk, strips every active effect except
 * Unbreakable and turns the beneficial ones it removed into one Unbreakable effect whose length
 * grows with their strength. Both the drink effect and the extra tooltip are skipped while the
 * drink-effects config switch is on.
 */
package net.renlanor.legendary_delicacies.items;

import java.util.ArrayList;
import java.util.List;

import net.renlanor.legendary_delicacies.config.Config;
import net.miauczel.legendary_monsters.effect.ModEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import vectorwing.farmersdelight.common.item.DrinkableItem;

public class AnnihilationDrinkItem extends DrinkableItem {

    public AnnihilationDrinkItem(Properties properties) {
        super(properties, false,true);
    }

    @Override
    public void affectConsumer(ItemStack stack, Level level, LivingEntity entity) {
        if (Config.DISABLE_DRINK_EFFECTS.get()) return;
        // The effects are copied into a new list because removeEffect below changes the entity's
        // effect collection while the loop is still running over it.
        List<MobEffectInstance> list = new ArrayList<>(entity.getActiveEffects());
        int duration = 0;
        for (MobEffectInstance effect : list) {
            if (!effect.getEffect().equals(ModEffects.UNBREAKABLE)) {
                // Each beneficial effect adds its amplifier plus one, capped at 3. For example,
                // Speed II (amplifier 1) adds 2 and Strength V (amplifier 4) adds 3. Harmful and
                // neutral effects add nothing but are still removed.
                if (effect.getEffect().value().getCategory() == MobEffectCategory.BENEFICIAL)
                    duration += Math.min(effect.getAmplifier() + 1, 3);
                entity.removeEffect(effect.getEffect());
            }
        }
        // The duration is counted in seconds and multiplied by 20 ticks. For example, 2 + 3 = 5
        // seconds gives 100 ticks.
        entity.addEffect(new MobEffectInstance(ModEffects.UNBREAKABLE, duration * 20));
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag isAdvanced) {
        if (!Config.DISABLE_DRINK_EFFECTS.get()) super.appendHoverText(stack, context, tooltip, isAdvanced);
    }
}
