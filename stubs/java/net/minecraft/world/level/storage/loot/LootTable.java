// Stand-in for Minecraft's LootTable.
package net.minecraft.world.level.storage.loot;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;

public class LootTable {
	private List<ItemStack> rolls;

	public LootTable(List<ItemStack> rolls) { this.rolls = rolls; }
	public void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output) { rolls.forEach(stack -> output.accept(stack.copy())); }
}
