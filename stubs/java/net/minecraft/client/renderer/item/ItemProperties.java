// Stand-in for Minecraft's ItemProperties.
package net.minecraft.client.renderer.item;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemProperties {
	public static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new LinkedHashMap<>();
	/**
	 * No clamping to 0..1 here, unlike Minecraft's call method.
	 */
	public interface ClampedItemPropertyFunction {
		float unclampedCall(ItemStack stack, Level level, LivingEntity entity, int seed);
	}
	public static void register(Item item, ResourceLocation id, ClampedItemPropertyFunction function) { PROPERTIES.computeIfAbsent(item, i -> new LinkedHashMap<>()).put(id, function); }
	public static ClampedItemPropertyFunction getProperty(ItemStack stack, ResourceLocation id) { return PROPERTIES.getOrDefault(stack.getItem(), Map.of()).get(id); }
}
