/*
 * Mob effect that adds 1.0 to the creative flight attribute while it is active.
 */
package net.renlanor.legendary_delicacies.effects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.neoforged.neoforge.common.NeoForgeMod;

public class FlyingEffect extends LMDMobEffect {
    public static final ResourceLocation CREATIVE_FLIGHT_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("legendary_delicacies", "flying_creative_flight");

    public FlyingEffect(MobEffectCategory category, int color) {
        super(category, color);
        // The fixed id lets the game remove exactly this modifier when the effect ends; the flying
        // test expects a survival player to lose flight then.
        addAttributeModifier(NeoForgeMod.CREATIVE_FLIGHT, CREATIVE_FLIGHT_MODIFIER_ID, 1.0, AttributeModifier.Operation.ADD_VALUE);
    }
}
