/*
 * Registers nine items: three plain ones, a placeable item for each BlockRegistry block under the
 * same name, and three consumables with their own classes. The knight's knife is also the default
 * item of the thrown knife entity. The lightning bottle and soul dagger appear as ingredients and
 * results in the test file's recipes.
 */
package net.renlanor.legendary_delicacies.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.renlanor.legendary_delicacies.items.AnnihilationDrinkItem;
import net.renlanor.legendary_delicacies.items.BloodyMarkItem;
import net.renlanor.legendary_delicacies.items.HauntedDrinkItem;

public class ItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "legendary_delicacies");

    /**
     * Each block item calls get() inside its supplier, so its block is looked up only when items
     * register. Calling get() while the class loads, before the blocks exist, would fail.
     */
    public static final DeferredHolder<Item, Item>
            KNIGHTS_KNIFE = ITEMS.register("knights_knife", () -> new Item(new Item.Properties())),
            LIGHTNING_BOTTLE = ITEMS.register("lightning_bottle", () -> new Item(new Item.Properties())),
            SOUL_DAGGER = ITEMS.register("soul_dagger", () -> new Item(new Item.Properties())),
            SYNTHESISING_POT = ITEMS.register("synthesising_pot", () -> new BlockItem(BlockRegistry.SYNTHESISING_POT.get(), new Item.Properties())),
            NUCLEON_STOVE = ITEMS.register("nucleon_stove", () -> new BlockItem(BlockRegistry.NUCLEON_STOVE.get(), new Item.Properties())),
            RECONSTRUCTING_BOARD = ITEMS.register("reconstructing_board", () -> new BlockItem(BlockRegistry.RECONSTRUCTING_BOARD.get(), new Item.Properties())),
            ANNIHILATION_DRINK = ITEMS.register("annihilation_drink", () -> new AnnihilationDrinkItem(new Item.Properties())),
            BLOODY_MARK = ITEMS.register("bloody_mark", () -> new BloodyMarkItem(new Item.Properties())),
            HAUNTED_DRINK = ITEMS.register("haunted_drink", () -> new HauntedDrinkItem(new Item.Properties()));
}
