// Stand-in for Farmer's Delight's DrinkableItem.
package vectorwing.farmersdelight.common.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class DrinkableItem extends Item {
	private boolean hasCustomTooltip;
	public DrinkableItem(Properties properties, boolean hasFoodEffectTooltip, boolean hasCustomTooltip) { super(properties); this.hasCustomTooltip = hasCustomTooltip; }
	/**
	 * The stack shrinks even for creative players and no container comes back, unlike Farmer's
	 * Delight.
	 */
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity consumer) {
		if (!level.isClientSide()) affectConsumer(stack, level, consumer);
		stack.shrink(1);
		return stack;
	}
	public void affectConsumer(ItemStack stack, Level level, LivingEntity consumer) {
	}
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) { if (hasCustomTooltip) tooltip.add(Component.translatable(getDescriptionId() + ".desc")); }
}
