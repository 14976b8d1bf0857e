// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private Item item;
	private Map<Object, Object> components = new HashMap<>();
	private int count;
	public ItemStack(Item item) { this(item, 1); }
	public ItemStack(Item item, int count) { this.item = item; this.count = count; }
	/**
	 * This gives null for EMPTY and the raw item for a zero count, while Minecraft gives air for
	 * any empty stack.
	 */
	public Item getItem() { return item; }
	public boolean isEmpty() { return item == null || count <= 0; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { if (this != EMPTY) this.count = count; }
	public void grow(int by) { setCount(count + by); }
	public void shrink(int by) { setCount(count - by); }
	public boolean is(Item other) { return !isEmpty() && item == other; }
	public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.contains(BuiltInRegistries.ITEM.getKey(item)); }
	@SuppressWarnings("unchecked")
	public <T> T getOrDefault(Supplier<? extends DataComponentType<? extends T>> type, T fallback) { return (T) components.getOrDefault(type.get(), fallback); }
	public <T> void set(Supplier<? extends DataComponentType<? super T>> type, T value) { if (value == null) components.remove(type.get()); else components.put(type.get(), value); }
	public void enchant(Holder<Enchantment> enchantment, int level) { components.put(enchantment, level); }
	public int getEnchantmentLevel(Holder<Enchantment> enchantment) { return (int) components.getOrDefault(enchantment, 0); }
	/**
	 * An empty stack yields a new stack, not EMPTY as in Minecraft.
	 */
	public ItemStack copy() { return transmuteCopy(item); }
	public ItemStack transmuteCopy(Item other) { ItemStack copy = new ItemStack(other, getCount()); copy.components.putAll(components); return copy; }
}
