// Stand-in for NeoForge's IGlobalLootModifier.
package net.neoforged.neoforge.common.loot;

import com.google.gson.*;
import com.mojang.serialization.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public interface IGlobalLootModifier {
	Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> {
		JsonArray list = json.getAsJsonArray();
		LootItemCondition[] conditions = new LootItemCondition[list.size()];
		for (int i = 0; i < conditions.length; i++) conditions[i] = LootItemCondition.DIRECT_CODEC.decode(list.get(i));
		return conditions;
	};

	Codec<IGlobalLootModifier> DIRECT_CODEC = json -> {
		JsonObject object = json.getAsJsonObject();
		String type = object.get("type").getAsString();
		MapCodec<? extends IGlobalLootModifier> codec = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(type));
		if (codec == null) throw new JsonParseException("Unknown loot modifier type " + type);
		return codec.decode(object);
	};

	ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

	MapCodec<? extends IGlobalLootModifier> codec();
}
