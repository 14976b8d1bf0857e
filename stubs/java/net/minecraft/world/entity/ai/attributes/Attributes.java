// Stand-in for Minecraft's Attributes, with Attribute and AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class Attributes {
	public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute(20));
	public record Attribute(double defaultValue) { }
	public static class AttributeMap {
		private Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();
		/**
		 * Missing instances are created here, while Minecraft's map returns null for unsupported
		 * attributes.
		 */
		public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.computeIfAbsent(attribute, a -> new AttributeInstance(a.value().defaultValue())); }
	}
}
