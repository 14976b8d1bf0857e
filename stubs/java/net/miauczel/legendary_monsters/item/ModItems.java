// Stand-in for Legendary Monsters' ModItems.
package net.miauczel.legendary_monsters.item;

import java.util.function.Supplier;
import net.miauczel.legendary_monsters.item.custom.SoulGreatSwordItem;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ModItems {
	public static final Supplier<Item> SOUL_GREAT_SWORD = register("soul_great_sword", new SoulGreatSwordItem(new Item.Properties()));
	public static final Supplier<Item> KNIGHTS_SWORD = register("knights_sword", new Item(new Item.Properties()));
	public static final Supplier<Item> ATMOSPHERIC_BOOTS = register("atmospheric_boots", new Item(new Item.Properties()));
	public static final Supplier<Item> FIERY_BOOTS = register("fiery_boots", new Item(new Item.Properties()));
	public static final Supplier<Item> BLASTPROOF_HELMET = register("blastproof_helmet", new Item(new Item.Properties()));
	public static final Supplier<Item> SHULKER_HELMET = register("shulker_helmet", new Item(new Item.Properties()));

	private static Supplier<Item> register(String id, Item item) {
		Registry.registerForHolder(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendary_monsters", id), item);
		return () -> item;
	}
}
