// Stand-in for Minecraft's LootItemCondition; its codec reads NeoForge's loot_table_id condition.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;
import com.google.gson.*;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
	Codec<LootItemCondition> DIRECT_CODEC = json -> {
		JsonObject condition = json.getAsJsonObject();
		String type = condition.get("condition").getAsString();
		if (!type.equals("neoforge:loot_table_id")) throw new JsonParseException("Unknown loot condition " + type);
		ResourceLocation table = ResourceLocation.parse(condition.get("loot_table_id").getAsString());
		return context -> table.equals(context.getQueriedLootTableId());
	};
}
