// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
	public static final Item GLASS_BOTTLE = register("glass_bottle");
	public static final Item BOWL = register("bowl");
	public static final Item CARROT = register("carrot");
	public static final Item POTATO = register("potato");
	public static final Item IRON_AXE = register("iron_axe");

	private static Item register(String id) { return Registry.registerForHolder(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item(new Item.Properties())).value(); }
}
