// Stand-in for Minecraft's LootContext, with NeoForge's queried table id.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public record LootContext(Level getLevel, ResourceLocation getQueriedLootTableId) {
	public HolderLookup.Provider getResolver() { return getLevel.registryAccess(); }
}
