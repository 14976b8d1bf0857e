/*
 * Changes the soul great sword's parry handling inside Legendary Monsters' damage event when
 * SWORD_SKILL_CHANGE is on and the damaged entity is a player. The read of timeUsed is replaced by
 * a value built from the player's current use ticks. The write of parrySucced is stored on the
 * player's used stack through SoulSwordData. With the switch off or a non-player entity, both fall
 * back to the item's own fields.
 */
package net.renlanor.legendary_delicacies.mixin;

import net.renlanor.legendary_delicacies.config.Config;
import net.renlanor.legendary_delicacies.util.PossessionData;
import net.renlanor.legendary_delicacies.util.SoulSwordData;
import net.miauczel.legendary_monsters.event.ForgeEvents;
import net.miauczel.legendary_monsters.item.custom.SoulGreatSwordItem;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ForgeEvents.class)
public class ForgeEventsMixin {

    @Redirect(
            method = "onLivingHurt",
            remap = false,
            at = @At(value = "FIELD",
                    target = "Lnet/miauczel/legendary_monsters/item/custom/SoulGreatSwordItem;timeUsed:I",
                    opcode = Opcodes.GETFIELD
            )
    )
    private static int lmd$getSoulSwordUseTime(SoulGreatSwordItem instance, LivingIncomingDamageEvent event) {
        if (!Config.SWORD_SKILL_CHANGE.get() || !(event.getEntity() instanceof Player player))
            return instance.timeUsed;
        // The offset comes from PARRY_TIME_POSSESSED when PossessionData marks the stack in use as
        // possessed, and from PARRY_TIME otherwise.
        int offset = PossessionData.isPossessed(player.getUseItem()) ? Config.PARRY_TIME_POSSESSED.get() : Config.PARRY_TIME.get();
        // For example, 5 ticks of use, an offset of 10 and a maxUseDuration of 72000 give 5 - 10 +
        // 72000 = 71995.
        return player.getTicksUsingItem() - offset + instance.maxUseDuration();
    }

    @Redirect(
            method = "onLivingHurt",
            remap = false,
            at = @At(value = "FIELD",
                    target = "Lnet/miauczel/legendary_monsters/item/custom/SoulGreatSwordItem;parrySucced:Z",
                    opcode = Opcodes.PUTFIELD
            )
    )
    private static void lmd$setSoulSwordParryResult(SoulGreatSwordItem instance, boolean value, LivingIncomingDamageEvent event) {
        // Items are single instances shared by all stacks, so the player branch keeps the result
        // on that player's own stack instead of on the one field every sword shares.
        if (!Config.SWORD_SKILL_CHANGE.get() || !(event.getEntity() instanceof Player player))
            instance.parrySucced = value;
        else SoulSwordData.setParrySucceeded(player.getUseItem(), value);
    }
}
