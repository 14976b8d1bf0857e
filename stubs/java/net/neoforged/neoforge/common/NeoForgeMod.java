// Stand-in for NeoForge's NeoForgeMod.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attributes.Attribute;

public class NeoForgeMod {
	public static final Holder<Attribute> CREATIVE_FLIGHT = Holder.direct(new Attribute(0));
}
