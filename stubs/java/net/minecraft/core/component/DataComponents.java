// Stand-in for Minecraft's DataComponents, with DataComponentType, which supplies itself as NeoForge's holders do.
package net.minecraft.core.component;

import java.util.function.Supplier;
import net.minecraft.world.item.component.CustomData;

public class DataComponents {
	public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();
	public static class DataComponentType<T> implements Supplier<DataComponentType<T>> {
		public DataComponentType<T> get() { return this; }
	}
}
