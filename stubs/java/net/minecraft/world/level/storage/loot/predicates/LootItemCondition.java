// Stand-in for Minecraft's LootItemCondition; its codec reads NeoForge's loot_table_id condition.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
	Codec<LootItemCondition> DIRECT_CODEC = json -> {
		if (!json.getAsJsonObject().get("condition").getAsString().equals("neoforge:loot_table_id")) throw new JsonParseException("Unknown loot condition " + json);
		ResourceLocation table = ResourceLocation.parse(json.getAsJsonObject().get("loot_table_id").getAsString());
		return context -> table.equals(context.getQueriedLootTableId());
	};
}
