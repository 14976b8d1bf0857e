/*
 * Entry point the loader builds with the mod event bus and container. The constructor gives the
 * bus the deferred registers for effects, blocks, items, entity types and loot modifiers, then
 * registers the common config spec. The entries are created later, when their registry events
 * fire. A nested client-only subscriber links the thrown knife entity type to its renderer.
 */
package net.renlanor.legendary_delicacies;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.renlanor.legendary_delicacies.client.ThrownMonstrousKnifeRenderer;
import net.renlanor.legendary_delicacies.config.Config;
import net.renlanor.legendary_delicacies.init.BlockRegistry;
import net.renlanor.legendary_delicacies.init.EffectRegistry;
import net.renlanor.legendary_delicacies.init.EntityRegistry;
import net.renlanor.legendary_delicacies.init.ItemRegistry;
import net.renlanor.legendary_delicacies.init.LootModifierRegistry;

@Mod("legendary_delicacies")
public class LegendaryDelicacies {
    public LegendaryDelicacies(IEventBus modEventBus, ModContainer modContainer) {
        EffectRegistry.MOB_EFFECTS.register(modEventBus);
        BlockRegistry.BLOCKS.register(modEventBus);
        ItemRegistry.ITEMS.register(modEventBus);
        EntityRegistry.ENTITY_TYPES.register(modEventBus);
        LootModifierRegistry.LOOT_MODIFIERS.register(modEventBus);
        // The COMMON type stores the spec in legendary_delicacies-common.toml, the file the boot
        // test writes.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Dist.CLIENT keeps this class from loading on a dedicated server, which has no renderer
     * classes.
     */
    @EventBusSubscriber(modid = "legendary_delicacies", value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // get() resolves here because renderer registration runs after the entity type
            // registry is filled.
            event.registerEntityRenderer(EntityRegistry.THROWN_MONSTROUS_KNIFE.get(), ThrownMonstrousKnifeRenderer::new);
        }
    }
}
