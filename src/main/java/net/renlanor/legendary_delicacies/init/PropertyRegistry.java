/*
 * On the client, gives two blade items a shared possessed model property, so item model overrides
 * can change how a stack looks depending on PossessionData.
 */
package net.renlanor.legendary_delicacies.init;

import net.renlanor.legendary_delicacies.util.PossessionData;
import net.miauczel.legendary_monsters.item.ModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = "legendary_delicacies", value = Dist.CLIENT)
public class PropertyRegistry {
    @SubscribeEvent
    public static void propertyOverrideRegistry(FMLClientSetupEvent event) {
        // Client setup runs in parallel, so the registration is queued to run on the main thread.
        event.enqueueWork(() -> {
            // Both items share this key, so their model override predicates both name
            // legendary_delicacies:possessed.
            ResourceLocation possessed = ResourceLocation.fromNamespaceAndPath("legendary_delicacies", "possessed");
            // The property is 1 for a possessed stack and 0 otherwise, so an override with
            // threshold 1 matches only possessed stacks.
            ItemProperties.register(ModItems.SOUL_GREAT_SWORD.get(), possessed,
                    (stack, level, entity, seed) -> PossessionData.isPossessed(stack) ? 1f : 0f);
            ItemProperties.register(ItemRegistry.SOUL_DAGGER.get(), possessed,
                    (stack, level, entity, seed) -> PossessionData.isPossessed(stack) ? 1f : 0f);
        });
    }
}
