// Stand-in for Minecraft's LootTable: a fixed list of rolls.
package net.minecraft.world.level.storage.loot;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;

public record LootTable(List<ItemStack> rolls) {
	public void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output) { rolls.forEach(stack -> output.accept(stack.copy())); }
}
