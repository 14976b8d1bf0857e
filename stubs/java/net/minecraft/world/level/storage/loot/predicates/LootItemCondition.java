// Stand-in for Minecraft's LootItemCondition; its codec reads NeoForge's loot_table_id condition.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
	/**
	 * loot_table_id is read whatever the condition type, while Minecraft dispatches on the type.
	 */
	Codec<LootItemCondition> DIRECT_CODEC = json -> {
		ResourceLocation table = ResourceLocation.CODEC.decode(json.getAsJsonObject().get("loot_table_id"));
		return context -> table.equals(context.getQueriedLootTableId());
	};
}
