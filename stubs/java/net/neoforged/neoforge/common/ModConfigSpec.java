// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
	public List<ConfigValue<?>> getValues() { return values; }

	public void load(UnmodifiableConfig file) {
		for (ConfigValue<?> value : values) {
			Object read = file.get(value.name);
			value.load(read != null && value.validator.test(read) ? read : value.defaultValue);
		}
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();

		public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(name, defaultValue)); }
		public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(name, defaultValue, min, max)); }
		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) { return add(new ConfigValue<>(name, defaultValue, v -> v instanceof List<?> list && list.stream().allMatch(elementValidator))); }

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			return value;
		}

		public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final String name;
		private final T defaultValue;
		private final Predicate<Object> validator;
		private T value;

		public ConfigValue(String name, T defaultValue, Predicate<Object> validator) {
			this.name = name;
			this.defaultValue = defaultValue;
			this.validator = validator;
			this.value = defaultValue;
		}

		public String getName() { return name; }
		@Override public T get() { return value; }
		public void set(T value) { this.value = value; }

		@SuppressWarnings("unchecked")
		private void load(Object read) { value = (T) read; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String name, boolean defaultValue) { super(name, defaultValue, v -> v instanceof Boolean); }
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(String name, int defaultValue, int min, int max) { super(name, defaultValue, v -> v instanceof Integer i && i >= min && i <= max); }
	}
}
