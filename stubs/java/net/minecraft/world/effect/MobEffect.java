// Stand-in for Minecraft's MobEffect (with NeoForge's onEffectAdded and curve modifiers).
package net.minecraft.world.effect;

import java.util.*;

import it.unimi.dsi.fastutil.ints.Int2DoubleFunction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.attributes.Attributes.*;

public class MobEffect {
	private MobEffectCategory category;
	private List<Template> modifiers = new ArrayList<>();
	private record Template(Holder<Attribute> attribute, ResourceLocation id, AttributeModifier.Operation operation, Int2DoubleFunction curve) { }
	public MobEffect(MobEffectCategory category, int color) { this.category = category; }
	public MobEffectCategory getCategory() { return category; }
	public void onEffectAdded(LivingEntity entity, int amplifier) { }
	public boolean applyEffectTick(LivingEntity entity, int amplifier) { return true; }
	public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) { return false; }
	/**
	 * Constant at every amplifier here; Minecraft multiplies the amount by amplifier plus one.
	 */
	public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) { return addAttributeModifier(attribute, id, operation, amplifier -> amount); }
	public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, AttributeModifier.Operation operation, Int2DoubleFunction curve) {
		modifiers.add(new Template(attribute, id, operation, curve));
		return this;
	}
	/**
	 * Minecraft skips attributes the map lacks and removes the old modifier first; this does
	 * neither.
	 */
	public void addAttributeModifiers(AttributeMap attributes, int amplifier) { for (Template t : modifiers) attributes.getInstance(t.attribute).addTransientModifier(new AttributeModifier(t.id, t.curve.get(amplifier), t.operation)); }
	public void removeAttributeModifiers(AttributeMap attributes) { for (Template t : modifiers) attributes.getInstance(t.attribute).removeModifier(t.id); }
}
