// Stand-in for Legendary Monsters' ModItems.
package net.miauczel.legendary_monsters.item;

import java.util.function.Supplier;
import net.miauczel.legendary_monsters.item.custom.SoulGreatSwordItem;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ModItems {
	public static final Supplier<Item> SOUL_GREAT_SWORD = register("soul_great_sword", new SoulGreatSwordItem(new Item.Properties())), KNIGHTS_SWORD = register("knights_sword", null),
			ATMOSPHERIC_BOOTS = register("atmospheric_boots", null), FIERY_BOOTS = register("fiery_boots", null), BLASTPROOF_HELMET = register("blastproof_helmet", null),
			SHULKER_HELMET = register("shulker_helmet", null);
	private static Supplier<Item> register(String id, Item item) {
		Item registered = Registry.registerForHolder(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendary_monsters", id), item == null ? new Item(new Item.Properties()) : item).value();
		return () -> registered;
	}
}
