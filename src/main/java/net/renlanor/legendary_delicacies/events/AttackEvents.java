/*
 * Applies the mod's status effects to combat through two NeoForge damage events. The
 * incoming-damage handler runs first and can cancel a hit outright or spawn ice spikes and
 * lightning bolts at the victim. The damage-pre handler later rescales the amount, reflects thorns
 * damage, stacks fracture effects and turns a golem's magic hit into a bottled item. Both treat
 * the source's entity as the attacker only when it is living, and both use hasEquipment for gear
 * checks.
 */
package net.renlanor.legendary_delicacies.events;

import net.renlanor.legendary_delicacies.init.EffectRegistry;
import net.renlanor.legendary_delicacies.init.ItemRegistry;
import net.miauczel.legendary_monsters.config.ModConfig;
import net.miauczel.legendary_monsters.damagetype.ModDamageTypes;
import net.miauczel.legendary_monsters.effect.ModEffects;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.CloudGolem.Cloud_GolemEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.IceSpikeEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.LightningBoltEntity;
import net.miauczel.legendary_monsters.item.ModItems;
import net.miauczel.legendary_monsters.sound.ModSounds;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "legendary_delicacies")
public class AttackEvents {

    /**
     * Decides whether a hit lands at all and rolls on-hit procs. Cancelling does not return, so a
     * cancelled hit can still spawn a spike or bolt further down.
     */
    @SuppressWarnings("unused")
    @SubscribeEvent
    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity victim = event.getEntity();
        Level level = victim.level();
        DamageSource source = event.getSource();
        // get the attacker entity, null if the source is not a living entity (f.e., fall damage)
        LivingEntity attacker = source.getEntity() instanceof LivingEntity entity ? entity : null;

        // Flawless blocks environmental damage: falls, fire, drowning, suffocation in walls and
        // cramming.
        if (victim.hasEffect(EffectRegistry.FLAWLESS) && (source.is(DamageTypeTags.IS_FALL) || source.is(DamageTypeTags.IS_FIRE)
                || source.is(DamageTypeTags.IS_DROWNING) || source.is(DamageTypes.IN_WALL)
                || source.is(DamageTypes.CRAMMING))) {
            event.setCanceled(true);
        }

        if (victim.hasEffect(EffectRegistry.FLAME_EATER) && source.is(DamageTypeTags.IS_FIRE)) {
            event.setCanceled(true);
        }

        // Possessed soul turns gear into immunities: boots cover fall or fire damage, while
        // helmets block explosions or projectiles only for a crouching player.
        if (victim.hasEffect(EffectRegistry.POSSESSED_SOUL)) {
            if (hasEquipment(victim, ModItems.ATMOSPHERIC_BOOTS.get()) && source.is(DamageTypeTags.IS_FALL)) {
                event.setCanceled(true);
            }

            if (hasEquipment(victim, ModItems.FIERY_BOOTS.get()) && source.is(DamageTypeTags.IS_FIRE)) {
                event.setCanceled(true);
            }

            if (victim instanceof Player && victim.isCrouching()) {
                if (hasEquipment(victim, ModItems.BLASTPROOF_HELMET.get()) && source.is(DamageTypeTags.IS_EXPLOSION)) {
                    event.setCanceled(true);
                }

                if (hasEquipment(victim, ModItems.SHULKER_HELMET.get()) && source.is(DamageTypeTags.IS_PROJECTILE)) {
                    event.setCanceled(true);
                }
            }
        }

        if (attacker != null && attacker.hasEffect(EffectRegistry.FROST_AVATAR)) {
            int tier = attacker.getEffect(EffectRegistry.FROST_AVATAR).getAmplifier();
            int tierMod = 5 + tier;
            boolean notIndirectMagic = !source.is(DamageTypes.INDIRECT_MAGIC);

            // Only trigger when the entity is on the ground.
            boolean onGround = victim.onGround();

            // A mob attack while one of the attacker's ice spikes is next to the entity
            // counts as frost spike damage, which should not trigger it again.
            boolean damagedByIceSpike = onGround && source.is(DamageTypes.MOB_ATTACK)
                    && !level.getEntitiesOfClass(IceSpikeEntity.class, victim.getBoundingBox().inflate(0.5),
                        spike -> spike.getCaster() == attacker).isEmpty();

            // Trigger unless the damage came from the attacker's ice spikes or from indirect magic.
            if (onGround && notIndirectMagic && !damagedByIceSpike) {
                RandomSource random = attacker.getRandom();
                int randChance = 1 + tier;

                // nextInt(5 + tier) > 1 + tier always leaves three winning values out of 5 + tier.
                // Tier 0 wins on 2 to 4 (3 in 5), tier 1 on 3 to 5 (3 in 6) and tier 2 on 4 to 6
                // (3 in 7), so higher amplifiers proc less often.
                if (random.nextInt(tierMod) > randChance) {
                    // The spike is placed one block above the block the victim stands on, and the
                    // attacker is recorded as caster so the spike check above recognises its hits.
                    IceSpikeEntity iceSpike = new IceSpikeEntity(
                        level,
                        victim.getX(), victim.getOnPos().getY() + 1, victim.getZ(),
                        0,
                        0,
                        attacker
                    );
                    level.addFreshEntity(iceSpike);
                }
            }
        }

        // Uses the same three-in-(5 + tier) roll as the ice spike, and indirect magic hits never
        // roll for another bolt.
        if (attacker != null && attacker.hasEffect(EffectRegistry.LIGHTNING)) {
            int tier = attacker.getEffect(EffectRegistry.LIGHTNING).getAmplifier();
            int tierMod = 5 + tier;
            RandomSource random = attacker.getRandom();
            int randChance = 1 + tier;

            if (random.nextInt(tierMod) > randChance && !source.is(DamageTypes.INDIRECT_MAGIC)) {
                victim.playSound(SoundEvents.LIGHTNING_BOLT_THUNDER, 1.0F, 1.0F);

                int animLength = 30;
                // Bolt damage is 8 times the config multiplier; a multiplier of 1.5 gives 12.
                float damage = (float)(8 * ModConfig.MOB_CONFIG.AxeOfLightningBoltDamageMultiplier.get());
                LightningBoltEntity lightningBolt = new LightningBoltEntity(
                    level,
                    victim.getX(), victim.getOnPos().getY() + 1, victim.getZ(), 0, 0,
                    attacker,
                    animLength,
                    damage
                );
                level.addFreshEntity(lightningBolt);
            }
        }
    }

    /**
     * Adjusts a hit that was not cancelled. Each block reads getNewDamage, so changes stack in
     * order, and spiky skin reflects the amount left after dune shield.
     */
    @SuppressWarnings("unused")
    @SubscribeEvent
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        LivingEntity victim = event.getEntity();
        Level level = victim.level();
        DamageSource source = event.getSource();
        // get the attacker entity, null if the source is not a living entity (f.e., fall damage)
        LivingEntity attacker = source.getEntity() instanceof LivingEntity entity ? entity : null;

        if (victim.hasEffect(EffectRegistry.DUNE_SHIELD) && source.is(DamageTypeTags.IS_EXPLOSION)) {
            float damage = event.getNewDamage();
            int amplifier = victim.getEffect(EffectRegistry.DUNE_SHIELD).getAmplifier();
            // Halves once per level: amplifier 0 turns a 20 damage blast into 10, amplifier 1 into
            // 5.
            for (int i = 0; i <= amplifier; i++) {
                 damage *= 0.50F;
            }
            event.setNewDamage(damage);
        }

        // Skipping thorns damage keeps two spiky-skinned entities from reflecting each other's
        // reflections. Zero damage and bypassing sources reflect nothing.
        if (victim.hasEffect(EffectRegistry.SPIKY_SKIN) && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)
                && !source.is(DamageTypes.THORNS) && event.getNewDamage() > 0 && attacker != null) {
            int amplifier = victim.getEffect(EffectRegistry.SPIKY_SKIN).getAmplifier() + 1;
            // Reflects a quarter per level, credited to the victim as thorns: 8 damage sends back
            // 2 at amplifier 0 and 4 at amplifier 1.
            attacker.hurt(level.damageSources().thorns(victim), (event.getNewDamage() * amplifier) * 0.25F);
        }

        if (victim.hasEffect(EffectRegistry.RECONSTRUCTION)) {
            int amplifier = victim.getEffect(EffectRegistry.RECONSTRUCTION).getAmplifier() + 2;
            // Caps a hit at max health divided by (amplifier + 2). With 20 max health at amplifier
            // 0 the cap is 10, so 14 becomes 10; a hit of exactly 10 also triggers the sound and
            // 60 ticks of unbreakable.
            if (event.getNewDamage() >= victim.getMaxHealth() / amplifier) {
                victim.playSound(ModSounds.TOTEM_USE, 1.0F, 1.0F);
                victim.addEffect(new MobEffectInstance(ModEffects.UNBREAKABLE, 60, 0));
                event.setNewDamage(victim.getMaxHealth() / amplifier);
            }
        }

        // Ghost damage stacks a 200-tick fracture, one level higher per hit: life fracture above
        // 100 max health, soul fracture otherwise.
        if (attacker != null && attacker.hasEffect(EffectRegistry.POSSESSED_SOUL)) {
            if (source.is(ModDamageTypes.GHOST)) {
                if (victim.getMaxHealth() > 100) {
                    if (victim.hasEffect(EffectRegistry.LIFE_FRACTURE)) {
                        victim.addEffect(new MobEffectInstance(EffectRegistry.LIFE_FRACTURE, 200, victim.getEffect(EffectRegistry.LIFE_FRACTURE).getAmplifier() + 1));
                    } else {
                        victim.addEffect(new MobEffectInstance(EffectRegistry.LIFE_FRACTURE, 200, 0));
                    }
                } else {
                    if (victim.hasEffect(ModEffects.SOUL_FRACTURE)) {
                        victim.addEffect(new MobEffectInstance(ModEffects.SOUL_FRACTURE, 200, victim.getEffect(ModEffects.SOUL_FRACTURE).getAmplifier() + 1));
                    } else {
                        victim.addEffect(new MobEffectInstance(ModEffects.SOUL_FRACTURE, 200, 0));
                    }
                }
            }

            if (attacker.getMainHandItem().is(ModItems.KNIGHTS_SWORD.get())
                    || attacker.getMainHandItem().is(ItemRegistry.KNIGHTS_KNIFE.get())) {
                RandomSource random = attacker.getRandom();
                // Values 0 to 19 out of 0 to 99 give a 20 percent bleeding chance.
                if (random.nextInt(100) < 20) {
                    victim.addEffect(new MobEffectInstance(ModEffects.BLEEDING, 100, 0));
                }
            }
        }

        if (attacker != null && attacker.hasEffect(EffectRegistry.LIGHTNING) && source.is(DamageTypes.INDIRECT_MAGIC)) {
            // Adds 1 percent of max health, so a 200 health target takes 2 extra.
            event.setNewDamage(event.getNewDamage() + (victim.getMaxHealth() * 0.01F));
        }

        if (attacker instanceof Cloud_GolemEntity && source.is(DamageTypes.INDIRECT_MAGIC) && victim instanceof Player player) {
            // Prefers a main-hand bottle, else the off hand. Creative players keep the bottle, and
            // the new item is dropped when the inventory has no room.
            ItemStack bottle = player.getMainHandItem().is(Items.GLASS_BOTTLE) ? player.getMainHandItem() : player.getOffhandItem();
            if (bottle.is(Items.GLASS_BOTTLE)) {
                if (!player.getAbilities().instabuild) {
                    bottle.shrink(1);
                }
                ItemStack lightningInBottle = new ItemStack(ItemRegistry.LIGHTNING_BOTTLE.get());
                if (!player.getInventory().add(lightningInBottle)) {
                    player.drop(lightningInBottle, false);
                }
            }
        }

        if (victim.hasEffect(EffectRegistry.POSSESSED_SOUL) && hasEquipment(victim, ModItems.ATMOSPHERIC_BOOTS.get())
                && source.is(DamageTypes.LIGHTNING_BOLT)) {
            // Lightning damage to a possessed wearer of atmospheric boots is cut to 60 percent.
            event.setNewDamage(event.getNewDamage() * 0.6F);
        }
    }

    /**
     * Checks every slot, hands included, so a held item counts as well as a worn one.
     */
    public static boolean hasEquipment(LivingEntity entity, Item item) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (entity.getItemBySlot(slot).is(item)) {
                return true;
            }
        }
        return false;
    }
}
