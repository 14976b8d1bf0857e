/*
 * Raises the enchantment level that the Farmer's Delight cutting board reads from the held tool,
 * adding the configured BOARD_EXTRA when the board is the reconstructing board block. Two
 * redirects target the same lambda inside processStoredItemUsingTool, one for each form of the
 * level lookup. require = 0 lets the redirect that finds no match fail quietly, while the group
 * still demands that exactly one of them lands.
 */
package net.renlanor.legendary_delicacies.mixin;

import net.renlanor.legendary_delicacies.config.Config;
import net.renlanor.legendary_delicacies.init.BlockRegistry;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Group;
import org.spongepowered.asm.mixin.injection.Redirect;

import vectorwing.farmersdelight.common.block.entity.CuttingBoardBlockEntity;

@Mixin(CuttingBoardBlockEntity.class)
public class CuttingBoardBlockEntityMixin {

    // Exactly one of the two redirects in this group applies, depending on the Farmer's Delight version
    @Group(name = "cuttingBoardFortune", min = 1, max = 1)
    @Redirect(
            method = "lambda$processStoredItemUsingTool$2",
            require = 0,
            remap = false,
            at = @At(value = "INVOKE",
                    target = "Lvectorwing/farmersdelight/common/utility/ItemUtils;getValidatedEnchantmentLevel" +
                            "(Lnet/minecraft/resources/ResourceKey;Lnet/minecraft/core/HolderLookup$Provider;Lnet/minecraft/world/item/ItemStack;)I"
            )
    )
    private int legendaryDelicacies$increaseFortuneNew(ResourceKey<Enchantment> resourceKey, HolderLookup.Provider registryAccess, ItemStack heldTool) {
        // The lookup is done here instead of calling the redirected helper: the key is resolved in
        // the registries and the tool's level for it is read. An unregistered enchantment gives 0,
        // and the bonus is still added. For example, level 0 with BOARD_EXTRA 2 returns 2, and
        // level 3 returns 5.
        int result = registryAccess.holder(resourceKey).map(heldTool::getEnchantmentLevel).orElse(0);
        CuttingBoardBlockEntity entity = (CuttingBoardBlockEntity) ((Object) this);
        return entity.getBlockState().is(BlockRegistry.RECONSTRUCTING_BOARD.get()) ?
                result + Config.BOARD_EXTRA.get() : result;
    }

    @Group(name = "cuttingBoardFortune", min = 1, max = 1)
    @Redirect(
            method = "lambda$processStoredItemUsingTool$2",
            require = 0,
            remap = false,
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/item/enchantment/EnchantmentHelper;getTagEnchantmentLevel(Lnet/minecraft/core/Holder;Lnet/minecraft/world/item/ItemStack;)I"
            )
    )
    private int legendaryDelicacies$increaseFortuneOld(Holder<Enchantment> enchantment, ItemStack stack) {
        // The original helper is called unchanged, and the bonus is added only for the
        // reconstructing board. Any other cutting board gets exactly the original level.
        int result = EnchantmentHelper.getTagEnchantmentLevel(enchantment, stack);
        CuttingBoardBlockEntity entity = (CuttingBoardBlockEntity) ((Object) this);
        return entity.getBlockState().is(BlockRegistry.RECONSTRUCTING_BOARD.get()) ?
                result + Config.BOARD_EXTRA.get() : result;
    }

}
