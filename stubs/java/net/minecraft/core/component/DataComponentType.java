// Stand-in for Minecraft's DataComponentType.
package net.minecraft.core.component;

import java.util.function.Supplier;

public final class DataComponentType<T> implements Supplier<DataComponentType<T>> {
	@Override
	public DataComponentType<T> get() { return this; }
}
