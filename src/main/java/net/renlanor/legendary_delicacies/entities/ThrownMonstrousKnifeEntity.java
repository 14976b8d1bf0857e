/*
 * Throwable item projectile that carries and shows the knight's knife unless another stack is set.
 */
package net.renlanor.legendary_delicacies.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.renlanor.legendary_delicacies.init.ItemRegistry;

public class ThrownMonstrousKnifeEntity extends ThrowableItemProjectile {
    public ThrownMonstrousKnifeEntity(EntityType<? extends ThrownMonstrousKnifeEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected Item getDefaultItem() {
        // Looked up through the registry holder at call time, so items must be registered before
        // any knife entity exists.
        return ItemRegistry.KNIGHTS_KNIFE.get();
    }
}
