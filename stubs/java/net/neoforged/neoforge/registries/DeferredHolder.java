// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;

public record DeferredHolder<R, T extends R>(Registry<R> registry, ResourceLocation id) implements Holder<R>, Supplier<T> {
	@SuppressWarnings("unchecked")
	public T value() { return (T) Objects.requireNonNull(registry.get(id), id + " is not registered"); }
	public T get() { return value(); }
}
