// Stand-in for Minecraft's Registry: ids mapped to values and their holders.
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private String name;
	private Map<ResourceLocation, Holder<T>> holders = new LinkedHashMap<>();
	private Map<T, ResourceLocation> keys = new HashMap<>();
	public Registry(String name) { this.name = name; }
	public String toString() { return name; }
	public T get(ResourceLocation id) { return holders.containsKey(id) ? holders.get(id).value() : null; }
	public Optional<Holder<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(holders.get(id)); }
	public ResourceLocation getKey(T value) { return keys.get(value); }
	public Set<ResourceLocation> keySet() { return holders.keySet(); }
	public Codec<T> byNameCodec() { return json -> Objects.requireNonNull(get(ResourceLocation.parse(json.getAsString())), "Unknown " + name + " " + json); }
	/**
	 * Minecraft rejects a duplicate id; here the first holder stays while keys still maps the new
	 * value.
	 */
	public static <T> Holder<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		registry.keys.put(value, id);
		return registry.holders.computeIfAbsent(id, i -> Holder.direct(value));
	}
}
