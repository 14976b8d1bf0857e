/*
 * Registers three blocks under the mod namespace. They reuse the imported cooking library's pot,
 * stove and cutting board classes with default properties, and ItemRegistry adds a placeable item
 * for each.
 */
package net.renlanor.legendary_delicacies.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import vectorwing.farmersdelight.common.block.CookingPotBlock;
import vectorwing.farmersdelight.common.block.CuttingBoardBlock;
import vectorwing.farmersdelight.common.block.StoveBlock;

public class BlockRegistry {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "legendary_delicacies");

    /**
     * Only the ids and holders set these apart from the library's own blocks; the test file
     * expects them to yield more than ordinary ones.
     */
    public static final DeferredHolder<Block, Block>
            SYNTHESISING_POT = BLOCKS.register("synthesising_pot", () -> new CookingPotBlock(Block.Properties.of())),
            NUCLEON_STOVE = BLOCKS.register("nucleon_stove", () -> new StoveBlock(Block.Properties.of())),
            RECONSTRUCTING_BOARD = BLOCKS.register("reconstructing_board", () -> new CuttingBoardBlock(Block.Properties.of()));
}
