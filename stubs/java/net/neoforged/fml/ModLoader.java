// Stand-in for NeoForge's loader and its Mixin service: boot() joins the mod; main, the start, prints it.
package net.neoforged.fml;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.spongepowered.asm.service.*;

public class ModLoader extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
	/** Blocks come before items, so that block items find their blocks. */
	private static final List<Registry<?>> REGISTRIES = List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.ENTITY_TYPE, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
	private static ModContainer container;
	private static Set<Config> mixinConfigs;
	private static IMixinTransformer transformer;

	/** Once a run: mixins, @Mod class, subscribers, registers, config/MODID-common.toml, client setup. */
	public static synchronized ModContainer boot() {
		if (container != null) return container;
		try {
			Path root = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
			UnmodifiableConfig toml = new TomlParser().parse(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
			startMixin(toml.getOrElse("mixins", List.<UnmodifiableConfig>of()), root);
			// Only the first mods entry gets a container, while NeoForge makes one for every entry
			// in the file.
			String modId = toml.<List<UnmodifiableConfig>>get("mods").get(0).get("modId");
			IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
			ModContainer mod = new ModContainer(modId, new EnumMap<>(ModConfig.Type.class));
			List<Class<?>> annotated = scan(root);
			for (Class<?> type : annotated)
				if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
					type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, mod);
			// The other mods' subscribers too; the start is a client with its server, so every side's.
			for (Class<?> type : annotated)
				if (type.isAnnotationPresent(EventBusSubscriber.class))
					(Arrays.stream(type.getDeclaredMethods()).anyMatch(m -> m.getParameterCount() == 1 && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0])) ? modBus : NeoForge.EVENT_BUS).register(type);
			REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
			Path configFile = Path.of("config", modId + "-common.toml");
			// A missing file is not created here, while NeoForge writes one with default values.
			if (Files.exists(configFile)) mod.getConfig(ModConfig.Type.COMMON).load(new TomlParser().parse(Files.readString(configFile)));
			// No FMLCommonSetupEvent comes first as in NeoForge, and work queued during the event
			// runs right after the post.
			modBus.post(new FMLClientSetupEvent()).work.forEach(Runnable::run);
			modBus.post(new EntityRenderersEvent.RegisterRenderers());
			return container = mod;
		} catch (Exception e) {
			throw new IllegalStateException("Loading the mod failed", e);
		}
	}

	public static void main(String[] args) throws Exception {
		ModContainer mod = boot();
		for (Registry<?> registry : REGISTRIES)
			System.out.println(registry + ": " + registry.keySet().stream().filter(id -> id.namespace().equals(mod.getModId())).toList());
		ItemProperties.PROPERTIES.forEach((item, properties) -> System.out.println("item properties of " + BuiltInRegistries.ITEM.getKey(item) + ": " + properties.keySet()));
		var context = new EntityRendererProvider.Context(new EntityRenderer.EntityRenderDispatcher(), new ItemRenderer());
		EntityRenderers.PROVIDERS.forEach((type, provider) -> System.out.println("renderer of " + BuiltInRegistries.ENTITY_TYPE.getKey(type) + ": " + provider.create(context).getClass().getName()));
		for (Config config : mixinConfigs)
			for (String target : config.getConfig().getTargets()) {
				Set<String> applied = new TreeSet<>();
				for (Method method : Class.forName(target).getDeclaredMethods())
					if (method.isAnnotationPresent(MixinMerged.class)) applied.add(method.getAnnotation(MixinMerged.class).mixin());
				System.out.println("mixins applied to " + target + ": " + applied);
			}
		mod.getConfig(ModConfig.Type.COMMON).getValues().forEach(value -> System.out.println("config " + value.getName() + " = " + value.get()));
	}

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
					return root.equals(Path.of(domain.getCodeSource().getLocation().toURI())) ? transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes) : null;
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

	private record Key(String name) implements IPropertyKey { }

	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
		super.offer(internal);
	}
	public String getName() { return "ModLoader"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return this; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return ModLoader.class.getClassLoader().getResourceAsStream(name); }
	public URL[] getClassPath() { return new URL[0]; }
	public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
	public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, ModLoader.class.getClassLoader()); }
	public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }
	public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, flags);
			return node;
		}
	}
	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
	@SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
	public String getPropertyString(IPropertyKey key, String fallback) { return String.valueOf(PROPERTIES.getOrDefault(key, fallback)); }
}
