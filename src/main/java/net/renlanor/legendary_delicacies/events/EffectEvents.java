/*
 * Keeps effect-linked state in step with an entity's active effects. When a living entity joins a
 * server-side level, it strips effects blocked by active immunity effects, re-adds the flying
 * attribute modifiers and resyncs the possession flag. When an effect is about to apply, it vetoes
 * effects blocked by an immunity effect, or harmful ones under flawless. When an effect is removed
 * or expires, it undoes the flying and possession state.
 */
package net.renlanor.legendary_delicacies.events;

import java.util.ArrayList;

import net.renlanor.legendary_delicacies.config.Config;
import net.renlanor.legendary_delicacies.effects.FlyingEffect;
import net.renlanor.legendary_delicacies.effects.LMDImmunityMobEffect;
import net.renlanor.legendary_delicacies.init.EffectRegistry;
import net.renlanor.legendary_delicacies.util.PossessionData;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

/**
 * Handles effect application, removal and restoring effect state when an entity joins a level.
 */
@EventBusSubscriber(modid = "legendary_delicacies")
public class EffectEvents {
    @SuppressWarnings("unused")
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        if (event.getEntity() instanceof LivingEntity entity) {
            // Iterates a copy so removeImmuneEffects can change the active effects without
            // disturbing the loop.
            for (MobEffectInstance instance : new ArrayList<>(entity.getActiveEffects())) {
                // Let active immunity effects strip the effects they block.
                if (instance.getEffect().value() instanceof LMDImmunityMobEffect immunityEffect) {
                    immunityEffect.removeImmuneEffects(entity);
                }
            }

            MobEffectInstance instance = entity.getEffect(EffectRegistry.FLYING);
            if (instance != null) {
                // Modifiers are re-added at the stored amplifier, then players' abilities are
                // refreshed.
                EffectRegistry.FLYING.value().addAttributeModifiers(entity.getAttributes(), instance.getAmplifier());
                if (entity instanceof Player player) {
                    player.onUpdateAbilities();
                }
            }

            // Sets the flag from the effect either way, so it is cleared for an entity that joins
            // without possessed soul.
            PossessionData.setEquipmentPossessed(entity, entity.hasEffect(EffectRegistry.POSSESSED_SOUL));
        }
    }

    // prevent being given any harmful effects if flawless
    @SuppressWarnings("unused")
    @SubscribeEvent
    public static void onApplyPotion(MobEffectEvent.Applicable event) {
        LivingEntity entity = event.getEntity();
        MobEffect effect = event.getEffectInstance().getEffect().value();

        // A blocking immunity sets DO_NOT_APPLY. The returns below never reset it, so immunity
        // holds even when the flawless checks are skipped.
        for (Holder<MobEffect> mobEffect : entity.getActiveEffectsMap().keySet()) {
            if (mobEffect.value() instanceof LMDImmunityMobEffect immunityEffect && immunityEffect.getImmuneEffects().contains(event.getEffectInstance().getEffect())) {
                event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
            }
        }

        // With one-time cleanup enabled, flawless does not block new effects
        if(Config.FLAWLESS_ONE_TIME_CLEANUP.get()) { return; }

        // If the entity is not being affected by flawless, return early
        if(!entity.hasEffect(EffectRegistry.FLAWLESS)) { return; }

        // If the effect isn't harmful (or is on our blacklist), do nothing
        if (effect.getCategory() != MobEffectCategory.HARMFUL ||
                Config.isFlawlessBlacklisted(event.getEffectInstance().getEffect())) {
            return;
        }

        // Cancel applying the effect
        event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
    }

    /**
     * Lowest priority lets it see whether any other listener cancelled the removal, so cleanup
     * happens only when the effect is really going away.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEffectRemoved(MobEffectEvent.Remove event) {
        if (!event.isCanceled()) {
            cleanupRemovedEffect(event.getEntity(), event.getEffect());
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEffectExpired(MobEffectEvent.Expired event) {
        MobEffectInstance effectInstance = event.getEffectInstance();
        // The expired instance is null-checked before its effect is read.
        if (!event.isCanceled() && effectInstance != null) {
            cleanupRemovedEffect(event.getEntity(), effectInstance.getEffect());
        }
    }

    private static void cleanupRemovedEffect(LivingEntity entity, Holder<MobEffect> effect) {
        if (effect.equals(EffectRegistry.FLYING)) {
            // Creative players keep flight untouched. Others lose the effect's flight modifier,
            // and the flying flag is cleared only when nothing else still allows flight.
            if (entity instanceof Player player && !player.getAbilities().instabuild) {
                AttributeInstance attributeInstance = player.getAttribute(NeoForgeMod.CREATIVE_FLIGHT);
                if (attributeInstance != null) {
                    attributeInstance.removeModifier(FlyingEffect.CREATIVE_FLIGHT_MODIFIER_ID);
                }

                if (!player.mayFly()) {
                    player.getAbilities().flying = false;
                }
                player.onUpdateAbilities();
            }
        }

        if (effect.equals(EffectRegistry.POSSESSED_SOUL)) {
            // Losing possessed soul clears the equipment possession flag.
            PossessionData.setEquipmentPossessed(entity, false);
        }
    }
}
