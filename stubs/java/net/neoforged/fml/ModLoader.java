// Stand-in for NeoForge's loader: boots the mod as NeoForge would, its mixins applied; the start and the tests call boot().
package net.neoforged.fml;

import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.MixinService;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.Config;

public class ModLoader {
	private static ModContainer container;
	private static Set<Config> mixinConfigs;

	/** Once a run: mixins, @Mod class, subscribers, registers, config/MODID-common.toml, client setup. */
	public static synchronized ModContainer boot() {
		if (container != null) return container;
		try {
			Path root = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
			UnmodifiableConfig toml = new TomlParser().parse(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
			startMixin(toml.getOrElse("mixins", List.<UnmodifiableConfig>of()), root);
			String modId = toml.<List<UnmodifiableConfig>>get("mods").get(0).get("modId");
			IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
			ModContainer mod = new ModContainer(modId);
			List<Class<?>> annotated = scan(root);
			for (Class<?> type : annotated)
				if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
					type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, mod);
			// The other mods' subscribers too; the start is a client with its server.
			for (Class<?> type : annotated)
				if (type.isAnnotationPresent(EventBusSubscriber.class) && List.of(type.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT))
					(Arrays.stream(type.getDeclaredMethods()).anyMatch(m -> m.getParameterCount() == 1 && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0])) ? modBus : NeoForge.EVENT_BUS).register(type);
			// Blocks come before items, so that block items find their blocks.
			for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.ENTITY_TYPE, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS))
				modBus.post(new RegisterEvent(registry));
			Path configFile = Path.of("config", modId + "-common.toml");
			if (Files.exists(configFile)) mod.getConfig(ModConfig.Type.COMMON).load(new TomlParser().parse(Files.readString(configFile)));
			modBus.post(new FMLClientSetupEvent()).work.forEach(Runnable::run);
			modBus.post(new EntityRenderersEvent.RegisterRenderers());
			return container = mod;
		} catch (Exception e) {
			throw new IllegalStateException("Loading the mod failed", e);
		}
	}

	public static Set<Config> mixinConfigs() { return mixinConfigs; }

	private static void startMixin(List<UnmodifiableConfig> configs, Path root) throws Exception {
		MixinBootstrap.init();
		configs.forEach(config -> Mixins.addConfiguration(config.get("config")));
		mixinConfigs = Set.copyOf(Mixins.getConfigs());
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				try {
					return root.equals(Path.of(domain.getCodeSource().getLocation().toURI())) ? MixinService.transformer().transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes) : null;
				} catch (Exception e) {
					return null;
				}
			}
		});
	}

	/** Classes carrying @Mod or @EventBusSubscriber, found in their bytes before any is loaded. */
	private static List<Class<?>> scan(Path root) throws Exception {
		List<Class<?>> found = new ArrayList<>();
		for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
			String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1), name = root.relativize(file).toString().replace('/', '.');
			if (bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;"))
				found.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
		}
		return found;
	}
}
