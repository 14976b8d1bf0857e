// Stand-in for Minecraft's BuiltInRegistries, with enchantment, damage type and loot table registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

public class BuiltInRegistries {
	public static final Registry<MobEffect> MOB_EFFECT = new Registry<>("mob_effect");
	public static final Registry<Block> BLOCK = new Registry<>("block");
	public static final Registry<Item> ITEM = new Registry<>("item");
	public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>("entity_type");
	/**
	 * In Minecraft these three registries are loaded from data packs per world, not held as static
	 * fields.
	 */
	public static final Registry<Enchantment> ENCHANTMENT = new Registry<>("enchantment");
	public static final Registry<DamageType> DAMAGE_TYPE = new Registry<>("damage_type");
	public static final Registry<LootTable> LOOT_TABLE = new Registry<>("loot_table");
}
