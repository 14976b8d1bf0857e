/*
 * Registers two global loot modifier codecs under the legendary_delicacies namespace, so loot
 * modifier JSON files can select either one by its type id.
 */
package net.renlanor.legendary_delicacies.init;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.renlanor.legendary_delicacies.loot.ModAddLootModifier;
import net.renlanor.legendary_delicacies.loot.ModLootModifier;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class LootModifierRegistry {
    /**
     * Entries resolve only after this register is attached to the mod event bus.
     */
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS = DeferredRegister.create(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "legendary_delicacies");

    /**
     * The type id legendary_delicacies:add_item maps to ModLootModifier's codec, and the supplier
     * yields it once registration has run.
     */
    public static final Supplier<MapCodec<ModLootModifier>> ADD_ITEM = LOOT_MODIFIERS.register("add_item",
            ModLootModifier.CODEC);

    /**
     * The type id legendary_delicacies:add_loot_table maps to ModAddLootModifier's codec.
     */
    public static final Supplier<MapCodec<ModAddLootModifier>> ADD_LOOT_TABLE = LOOT_MODIFIERS.register("add_loot_table",
            ModAddLootModifier.CODEC);
}
