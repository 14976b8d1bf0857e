/*
 * While the effect is active, it lowers the entity's max health by a flat 20 points (ten hearts).
 * The change is an attribute modifier under a namespaced id.
 */
package net.renlanor.legendary_delicacies.effects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class LifeFractureEffect extends MobEffect {
    public LifeFractureEffect(MobEffectCategory category, int color) {
        super(category, color);
        // ADD_VALUE subtracts 20 before any multipliers apply.
        this.addAttributeModifier(
                Attributes.MAX_HEALTH,
                ResourceLocation.fromNamespaceAndPath("legendary_delicacies", "life_fracture_max_health"),
                -20.0,
                AttributeModifier.Operation.ADD_VALUE
        );
    }
}
