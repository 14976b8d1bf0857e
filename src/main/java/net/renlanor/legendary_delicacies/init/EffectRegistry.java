/*
 * Registers thirteen mob effects under the mod namespace, all with one color. Eleven are
 * beneficial; possessed_soul is neutral and life_fracture is harmful. Several ids share a class
 * and identical constructor arguments, so only their holder tells them apart. Each supplier builds
 * its effect only when the registry event fires.
 */
package net.renlanor.legendary_delicacies.init;

import static net.minecraft.world.effect.MobEffectCategory.*;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.renlanor.legendary_delicacies.effects.FlawlessEffect;
import net.renlanor.legendary_delicacies.effects.FlourishEffect;
import net.renlanor.legendary_delicacies.effects.FlyingEffect;
import net.renlanor.legendary_delicacies.effects.LMDImmunityMobEffect;
import net.renlanor.legendary_delicacies.effects.LMDMobEffect;
import net.renlanor.legendary_delicacies.effects.LifeFractureEffect;
import net.renlanor.legendary_delicacies.effects.PossessedSoulEffect;
import net.renlanor.legendary_delicacies.effects.SpecialHealingEffect;

public class EffectRegistry {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "legendary_delicacies");
    /**
     * One RGB value shared by every effect below.
     */
    private static final int COLOR = 0x8E44AD;

    public static final DeferredHolder<MobEffect, MobEffect>
            FLAWLESS = MOB_EFFECTS.register("flawless", () -> new FlawlessEffect(BENEFICIAL, COLOR)),
            FLAME_EATER = MOB_EFFECTS.register("flame_eater", () -> new SpecialHealingEffect(BENEFICIAL, COLOR)),
            OVER_GROWING = MOB_EFFECTS.register("over_growing", () -> new SpecialHealingEffect(BENEFICIAL, COLOR)),
            POSSESSED_SOUL = MOB_EFFECTS.register("possessed_soul", () -> new PossessedSoulEffect(NEUTRAL, COLOR)),
            FROST_AVATAR = MOB_EFFECTS.register("frost_avatar", () -> new LMDImmunityMobEffect(BENEFICIAL, COLOR, List.of(MobEffects.MOVEMENT_SLOWDOWN))),
            LIGHTNING = MOB_EFFECTS.register("lightning", () -> new LMDMobEffect(BENEFICIAL, COLOR)),
            DUNE_SHIELD = MOB_EFFECTS.register("dune_shield", () -> new LMDMobEffect(BENEFICIAL, COLOR)),
            SPIKY_SKIN = MOB_EFFECTS.register("spiky_skin", () -> new LMDMobEffect(BENEFICIAL, COLOR)),
            RECONSTRUCTION = MOB_EFFECTS.register("reconstruction", () -> new LMDMobEffect(BENEFICIAL, COLOR)),
            ATOM_ANNIHILATION = MOB_EFFECTS.register("atom_annihilation", () -> new LMDMobEffect(BENEFICIAL, COLOR)),
            LIFE_FRACTURE = MOB_EFFECTS.register("life_fracture", () -> new LifeFractureEffect(HARMFUL, COLOR)),
            FLYING = MOB_EFFECTS.register("flying", () -> new FlyingEffect(BENEFICIAL, COLOR)),
            FLOURISH = MOB_EFFECTS.register("flourish", () -> new FlourishEffect(BENEFICIAL, COLOR));
}
