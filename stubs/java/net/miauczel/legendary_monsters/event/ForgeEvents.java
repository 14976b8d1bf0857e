// Stand-in for Legendary Monsters' ForgeEvents.
package net.miauczel.legendary_monsters.event;

import net.miauczel.legendary_monsters.item.custom.SoulGreatSwordItem;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "legendary_monsters")
public class ForgeEvents {
	@SubscribeEvent
	public static void onLivingHurt(LivingIncomingDamageEvent event) {
		if (event.getEntity() instanceof Player player && player.getUseItem().getItem() instanceof SoulGreatSwordItem sword) {
			boolean parried = sword.timeUsed < sword.maxUseDuration();
			sword.parrySucced = parried;
			if (parried) event.setCanceled(true);
		}
	}
}
