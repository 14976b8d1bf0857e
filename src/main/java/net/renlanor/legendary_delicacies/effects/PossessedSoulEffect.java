/*
 * Halves the entity's max health while the effect lasts. When the effect is added on the server,
 * it also marks the entity's equipment as possessed through PossessionData.
 */
package net.renlanor.legendary_delicacies.effects;

import net.renlanor.legendary_delicacies.util.PossessionData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PossessedSoulEffect extends MobEffect {
    public PossessedSoulEffect(MobEffectCategory category, int color) {
        super(category, color);

        // ADD_MULTIPLIED_TOTAL with -0.5 halves the final max health, e.g. 20 becomes 10. The
        // lambda ignores the amplifier, so every level gives the same cut.
        addAttributeModifier(
                Attributes.MAX_HEALTH,
                ResourceLocation.fromNamespaceAndPath("legendary_delicacies", "possessed_soul_max_health"),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL,
                amplifier -> -0.5
        );
    }

    @Override
    public void onEffectAdded(LivingEntity livingEntity, int amplifier) {
        super.onEffectAdded(livingEntity, amplifier);
        // The possession flag is written only on the server side.
        if (!livingEntity.level().isClientSide()) {
            PossessionData.setEquipmentPossessed(livingEntity, true);
        }
    }
}
