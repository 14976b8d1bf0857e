// Stand-in for Minecraft's client main: boots the loader and prints what the mod registered.
package net.minecraft.client.main;

import java.lang.reflect.Method;
import java.util.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public class Main {
	public static void main(String[] args) throws Exception {
		ModContainer mod = ModLoader.boot();
		for (Registry<?> registry : List.of(BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK, BuiltInRegistries.ENTITY_TYPE, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS))
			System.out.println(registry + ": " + registry.keySet().stream().filter(id -> id.namespace().equals(mod.getModId())).toList());
		ItemProperties.PROPERTIES.forEach((item, properties) -> System.out.println("item properties of " + BuiltInRegistries.ITEM.getKey(item) + ": " + properties.keySet()));
		var context = new EntityRendererProvider.Context(new EntityRenderer.EntityRenderDispatcher(), new ItemRenderer());
		EntityRenderers.PROVIDERS.forEach((type, provider) -> System.out.println("renderer of " + BuiltInRegistries.ENTITY_TYPE.getKey(type) + ": " + provider.create(context).getClass().getName()));
		for (var config : ModLoader.mixinConfigs())
			for (String target : config.getConfig().getTargets()) {
				Set<String> applied = new TreeSet<>();
				for (Method method : Class.forName(target).getDeclaredMethods())
					if (method.isAnnotationPresent(MixinMerged.class)) applied.add(method.getAnnotation(MixinMerged.class).mixin());
				System.out.println("mixins applied to " + target + ": " + applied);
			}
		mod.getConfig(ModConfig.Type.COMMON).getValues().forEach(value -> System.out.println("config " + value.getName() + " = " + value.get()));
	}
}
