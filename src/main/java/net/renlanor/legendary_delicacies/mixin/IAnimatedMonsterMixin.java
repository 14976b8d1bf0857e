/*
 * Makes Legendary Monsters' animated monsters treat a target under the ATOM_ANNIHILATION effect as
 * never cheesing. The head of isTargetCheesing returns false early for such a target, and every
 * other case runs the original check.
 */
package net.renlanor.legendary_delicacies.mixin;

import net.renlanor.legendary_delicacies.init.EffectRegistry;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMonster;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(IAnimatedMonster.class)
public abstract class IAnimatedMonsterMixin {

    /**
     * The shadowed accessors call the interface's own target lookups, so the mixin sees the same
     * target the check would use.
     */
    @Shadow(remap = false) public abstract LivingEntity target();

    @Shadow(remap = false) public abstract boolean targetIsNotNull();

    @Inject(
            method = "isTargetCheesing",
            remap = false,
            at = @At("HEAD"),
            cancellable = true
    )
    private void lmd$ignoreCheesing(float x, float y, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity target = target();
        // targetIsNotNull is tested before hasEffect, so a missing target skips the effect check.
        // The x and y arguments are not used here.
        if (targetIsNotNull() && target.hasEffect(EffectRegistry.ATOM_ANNIHILATION)) cir.setReturnValue(false);
    }
}
