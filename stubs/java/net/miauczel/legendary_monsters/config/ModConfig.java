// Stand-in for Legendary Monsters' ModConfig.
package net.miauczel.legendary_monsters.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
	public static final MobConfig MOB_CONFIG = new MobConfig();
	public static final class MobConfig {
		public ModConfigSpec.ConfigValue<Double> AxeOfLightningBoltDamageMultiplier =
				new ModConfigSpec.ConfigValue<>("axeOfLightningBoltDamageMultiplier", 1.0, value -> value instanceof Double);
	}
}
