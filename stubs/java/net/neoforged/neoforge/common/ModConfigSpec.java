// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

public record ModConfigSpec(List<ConfigValue<?>> getValues) {
	public void load(UnmodifiableConfig file) {
		for (ConfigValue<?> value : getValues) value.load(file.get(value.name));
	}

	public static class Builder {
		private List<ConfigValue<?>> values = new ArrayList<>();

		public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(name, defaultValue)); }
		public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(name, defaultValue, min, max)); }
		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return add(new ConfigValue<>(name, defaultValue, v -> v instanceof List<?> list && list.stream().allMatch(elementValidator)));
		}
		private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
		public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private String name;
		private T defaultValue, value;
		private Predicate<Object> validator;

		public ConfigValue(String name, T defaultValue, Predicate<Object> validator) { this.name = name; this.value = this.defaultValue = defaultValue; this.validator = validator; }

		public String getName() { return name; }
		public T getDefault() { return defaultValue; }
		/**
		 * Before any load this returns the default, whereas NeoForge throws because the config is
		 * not loaded yet.
		 */
		public T get() { return value; }
		public void set(T value) { this.value = value; }
		/**
		 * A missing or failing value falls back to the default here, whereas NeoForge clamps an
		 * out-of-range integer to its bounds.
		 */
		@SuppressWarnings("unchecked")
		private void load(Object read) { value = read != null && validator.test(read) ? (T) read : defaultValue; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String name, boolean defaultValue) { super(name, defaultValue, v -> v instanceof Boolean); }
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(String name, int defaultValue, int min, int max) { super(name, defaultValue, v -> v instanceof Integer i && i >= min && i <= max); }
	}
}
