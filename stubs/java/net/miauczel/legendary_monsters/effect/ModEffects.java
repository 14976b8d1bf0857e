// Stand-in for Legendary Monsters' ModEffects.
package net.miauczel.legendary_monsters.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.*;

public class ModEffects {
	public static final Holder<MobEffect> UNBREAKABLE = register("unbreakable", MobEffectCategory.BENEFICIAL), SOUL_FRACTURE = register("soul_fracture", MobEffectCategory.HARMFUL),
			BLEEDING = register("bleeding", MobEffectCategory.HARMFUL);
	private static Holder<MobEffect> register(String id, MobEffectCategory category) { return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.fromNamespaceAndPath("legendary_monsters", id), new MobEffect(category, 0)); }
}
