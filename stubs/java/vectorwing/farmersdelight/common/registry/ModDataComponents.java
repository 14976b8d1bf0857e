// Stand-in for Farmer's Delight's ModDataComponents.
package vectorwing.farmersdelight.common.registry;

import net.minecraft.core.component.DataComponents.DataComponentType;
import vectorwing.farmersdelight.common.item.component.ItemStackWrapper;

public class ModDataComponents {
	public static final DataComponentType<ItemStackWrapper> MEAL = new DataComponentType<>(), CONTAINER = new DataComponentType<>();
}
