// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

public class Enchantments {
	public static final ResourceKey<Enchantment> FORTUNE = register("fortune");
	/**
	 * A blank entry is registered here, while Minecraft loads enchantments from data packs.
	 */
	private static ResourceKey<Enchantment> register(String path) {
		ResourceKey<Enchantment> key = ResourceKey.create(BuiltInRegistries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(path));
		Registry.registerForHolder(BuiltInRegistries.ENCHANTMENT, key.location(), new Enchantment());
		return key;
	}
}
