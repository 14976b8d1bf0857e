// Stand-in for FML's ModContainer: a mod's id and its configs.
package net.neoforged.fml;

import java.util.Map;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(String getModId, Map<ModConfig.Type, ModConfigSpec> configs) {
	public ModConfigSpec getConfig(ModConfig.Type type) { return configs.get(type); }
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }
}
