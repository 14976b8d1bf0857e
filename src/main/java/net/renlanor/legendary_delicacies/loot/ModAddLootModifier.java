/*
 * Global loot modifier that, when all its conditions pass, rolls a second loot table named by id
 * and appends those drops to the loot already generated. The codec reads the shared conditions
 * plus a loot_table id. codec() returns that same codec so the modifier can be written out again.
 */
package net.renlanor.legendary_delicacies.loot;

import java.util.function.Supplier;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

public class ModAddLootModifier extends LootModifier {
    private static final MapCodec<ModAddLootModifier> MAP_CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .and(ResourceLocation.CODEC.fieldOf("loot_table").forGetter(modifier -> modifier.lootTable))
            .apply(inst, ModAddLootModifier::new));
    /**
     * A supplier so a deferred register can hand the codec out.
     */
    public static final Supplier<MapCodec<ModAddLootModifier>> CODEC = () -> MAP_CODEC;

    private final ResourceLocation lootTable;

    public ModAddLootModifier(LootItemCondition[] conditions, ResourceLocation lootTable) {
        super(conditions);
        this.lootTable = lootTable;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // An id with no table gives an empty optional and leaves the loot untouched. Otherwise the
        // nested table rolls with the outer context, and its stacks go after the existing ones in
        // the same list.
        context.getResolver().holder(ResourceKey.create(BuiltInRegistries.LOOT_TABLE, lootTable))
                .ifPresent(table -> table.value().getRandomItemsRaw(context, generatedLoot::add));
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return MAP_CODEC;
    }
}
