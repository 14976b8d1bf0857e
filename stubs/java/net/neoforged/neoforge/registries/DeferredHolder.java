// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private Registry<R> registry;
	private ResourceLocation id;

	DeferredHolder(Registry<R> registry, ResourceLocation id) { this.registry = registry; this.id = id; }
	public ResourceLocation getId() { return id; }

	@Override
	@SuppressWarnings("unchecked")
	public T value() {
		T value = (T) registry.get(id);
		if (value == null) throw new IllegalStateException("Registry entry not present: " + id);
		return value;
	}

	@Override
	public T get() { return value(); }
}
