/*
 * Registers the one entity type, a thrown knife projectile, under the mod namespace.
 */
package net.renlanor.legendary_delicacies.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.renlanor.legendary_delicacies.entities.ThrownMonstrousKnifeEntity;

public class EntityRegistry {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "legendary_delicacies");

    /**
     * MISC category, a 0.5 by 0.5 hitbox, and a build name that matches the registered id.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ThrownMonstrousKnifeEntity>> THROWN_MONSTROUS_KNIFE = ENTITY_TYPES.register("thrown_monstrous_knife",
            () -> EntityType.Builder.<ThrownMonstrousKnifeEntity>of(ThrownMonstrousKnifeEntity::new, MobCategory.MISC).sized(0.5F, 0.5F).build("thrown_monstrous_knife"));
}
