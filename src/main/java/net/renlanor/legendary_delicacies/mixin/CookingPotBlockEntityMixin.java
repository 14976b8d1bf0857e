/*
 * Changes Farmer's Delight's cooking pot block entity when its block is the synthesising pot. Its
 * recipe output can gain one item while it sits on a nucleon stove, and one ingredient-slot read
 * can come back empty. It drops as its own item and shows its own flame particles. The static item
 * helpers are intercepted so the synthesising pot item reads and writes its meal and container
 * through the MEAL and CONTAINER data components. Each chance is a config percentage rolled on the
 * level's random.
 */
package net.renlanor.legendary_delicacies.mixin;

import net.renlanor.legendary_delicacies.config.Config;
import net.renlanor.legendary_delicacies.init.BlockRegistry;
import net.renlanor.legendary_delicacies.init.ItemRegistry;
import net.miauczel.legendary_monsters.Particle.ModParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.wrapper.RecipeWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.item.component.ItemStackWrapper;
import vectorwing.farmersdelight.common.registry.ModDataComponents;

@Mixin(CookingPotBlockEntity.class)
public class CookingPotBlockEntityMixin {

    @Redirect(
            method = "processCooking",
            remap = false,
            at = @At(value = "INVOKE",
                    target = "Lvectorwing/farmersdelight/common/crafting/CookingPotRecipe;assemble(Lnet/neoforged/neoforge/items/wrapper/RecipeWrapper;Lnet/minecraft/core/HolderLookup$Provider;)Lnet/minecraft/world/item/ItemStack;"
            )
    )
    private ItemStack legendaryDelicacies$increaseOutput(CookingPotRecipe instance, RecipeWrapper inv, HolderLookup.Provider registryAccess) {
        // The original assemble call still produces the result; the code after it only adds to the
        // stack's count.
        ItemStack result = instance.assemble(inv, registryAccess);
        CookingPotBlockEntity entity = (CookingPotBlockEntity) ((Object) this);
        Level level = entity.getLevel();
        // nextInt(100) yields 0 to 99, so a STOVE_EXTRA of 25 gives a 25% chance. A value of 0
        // never adds an item, and 100 or more always does. The level check is needed because the
        // block entity may not be placed in a level yet.
        if (level != null && entity.getBlockState().is(BlockRegistry.SYNTHESISING_POT.get()) &&
                level.getBlockState(entity.getBlockPos().below()).is(BlockRegistry.NUCLEON_STOVE.get()) &&
                level.random.nextInt(100) < Config.STOVE_EXTRA.get())
            result.grow(1);
        return result;
    }

    /**
     * Only the second getStackInSlot call in processCooking is affected, because the ordinal
     * counts from zero. Reordering those calls would move this onto a different read.
     */
    @Redirect(
            method = "processCooking",
            remap = false,
            at = @At(value = "INVOKE",
                    target = "Lnet/neoforged/neoforge/items/ItemStackHandler;getStackInSlot(I)Lnet/minecraft/world/item/ItemStack;",
                    ordinal = 1
            )
    )
    private ItemStack legendaryDelicacies$preserveIngredient(ItemStackHandler inventory, int slot) {
        ItemStack stack = inventory.getStackInSlot(slot);
        CookingPotBlockEntity entity = (CookingPotBlockEntity) ((Object) this);
        Level level = entity.getLevel();
        // This roll needs no stove, only the synthesising pot block. On success the caller sees
        // ItemStack.EMPTY at that read instead of the slot's real stack. Each call rolls on its
        // own.
        return level != null && entity.getBlockState().is(BlockRegistry.SYNTHESISING_POT.get()) &&
                level.random.nextInt(100) < Config.POT_EXTRA.get() ? ItemStack.EMPTY : stack;
    }

    @Inject(
            method = "getMealFromItem",
            remap = false,
            at = @At("HEAD"),
            cancellable = true
    )
    private static void legendaryDelicacies$getMeal(ItemStack potItem, CallbackInfoReturnable<ItemStack> cir) {
        // Other items fall through to the original method, because the return value is only set
        // for the synthesising pot item.
        if (potItem.is(ItemRegistry.SYNTHESISING_POT.get()))
            cir.setReturnValue(potItem.getOrDefault(ModDataComponents.MEAL, ItemStackWrapper.EMPTY).getStack());
    }

    @Inject(
            method = "takeServingFromItem",
            remap = false,
            at = @At("HEAD"),
            cancellable = true
    )
    private static void legendaryDelicacies$takeServing(ItemStack potItem, CallbackInfo ci) {
        if (potItem.is(ItemRegistry.SYNTHESISING_POT.get())) {
            // getOrDefault with ItemStackWrapper.EMPTY means an item without a stored meal yields
            // an empty stack instead of null.
            ItemStack stack = potItem.getOrDefault(ModDataComponents.MEAL, ItemStackWrapper.EMPTY).getStack();
            stack.shrink(1);
            // The shrunk stack is written back in a new wrapper, so the component on the item
            // actually changes. The cancel that follows stops the original from taking a second
            // serving.
            potItem.set(ModDataComponents.MEAL, new ItemStackWrapper(stack));
            ci.cancel();
        }
    }

    @Inject(
            method = "getContainerFromItem",
            remap = false,
            at = @At("HEAD"),
            cancellable = true
    )
    private static void legendaryDelicacies$getContainer(ItemStack potItem, CallbackInfoReturnable<ItemStack> cir) {
        if (potItem.is(ItemRegistry.SYNTHESISING_POT.get()))
            cir.setReturnValue(potItem.getOrDefault(ModDataComponents.CONTAINER.get(), ItemStackWrapper.EMPTY).getStack());
    }

    @Inject(
            method = "getAsItem",
            remap = false,
            at = @At("RETURN"),
            cancellable = true
    )
    private void legendaryDelicacies$useCustomPotItem(CallbackInfoReturnable<ItemStack> cir) {
        CookingPotBlockEntity entity = (CookingPotBlockEntity) ((Object) this);
        // transmuteCopy moves the returned stack's count and components onto the synthesising pot
        // item, so the stored meal and container travel with the drop.
        if (entity.getBlockState().is(BlockRegistry.SYNTHESISING_POT.get()))
            cir.setReturnValue(cir.getReturnValue().transmuteCopy(ItemRegistry.SYNTHESISING_POT.get()));
    }

    @Inject(
            method = "animationTick",
            remap = false,
            at = @At("HEAD"),
            cancellable = true
    )
    private static void legendaryDelicacies$animateCustomPot(Level level, BlockPos pos, BlockState state, CookingPotBlockEntity entity, CallbackInfo ci) {
        // Other pots return before cancelling, so their original animation still runs.
        if (!state.is(BlockRegistry.SYNTHESISING_POT.get())) return;
        // While heated there is a 5% chance per tick of one flame at 0.8 above the block. It is
        // spread around the centre with a Gaussian of standard deviation 0.15 and drifts up at
        // 0.02.
        if (entity.isHeated() && level.random.nextFloat() < 0.05f)
            level.addParticle(ModParticles.SMALL_ANNIHILATION_FLAME.get(), pos.getX() + 0.5 + level.random.nextGaussian() * 0.15,
                    pos.getY() + 0.8, pos.getZ() + 0.5 + level.random.nextGaussian() * 0.15, 0, 0.02, 0);
        // The cancel runs even when the pot is unheated, so the stock cooking pot animation never
        // plays on this block.
        ci.cancel();
    }
}
