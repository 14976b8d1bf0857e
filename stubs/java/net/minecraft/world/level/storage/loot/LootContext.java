// Stand-in for Minecraft's LootContext.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public class LootContext {
	private ServerLevel level;
	private ResourceLocation queriedLootTableId;

	public LootContext(ServerLevel level, ResourceLocation queriedLootTableId) { this.level = level; this.queriedLootTableId = queriedLootTableId; }
	public ServerLevel getLevel() { return level; }
	public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
	public HolderLookup.Provider getResolver() { return level.registryAccess(); }
}
