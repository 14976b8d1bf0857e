// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
	public static final Item GLASS_BOTTLE = Registry.registerForHolder(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace("glass_bottle"), new Item(new Item.Properties())).value();
}
