// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.attributes.Attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public class LivingEntity extends Entity {
	private Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	private AttributeMap attributes = new AttributeMap();
	private Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private ItemStack useItem = ItemStack.EMPTY;
	private int ticksUsingItem;
	private float health = 20;
	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
	public AttributeMap getAttributes() { return attributes; }
	public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
	public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	/**
	 * This clamps to the maximum on read, while Minecraft's getHealth returns the stored health as
	 * it was set.
	 */
	public float getHealth() { return Math.min(health, getMaxHealth()); }
	public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
	public void heal(float amount) { setHealth(getHealth() + amount); }
	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
	public ItemStack getUseItem() { return useItem; }
	public int getTicksUsingItem() { return ticksUsingItem; }
	/**
	 * This always uses the main hand, while Minecraft's version takes the hand to use.
	 */
	public void startUsingItem() { useItem = getMainHandItem(); ticksUsingItem = 0; }
	public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
	public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() { return effects; }
	public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
	public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
	public boolean addEffect(MobEffectInstance instance) {
		if (NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, instance)).getResult() == MobEffectEvent.Applicable.Result.DO_NOT_APPLY) return false;
		// Any instance of the same effect is replaced outright, while Minecraft merges the new one
		// into the old.
		effects.put(instance.getEffect(), instance);
		instance.getEffect().value().onEffectAdded(this, instance.getAmplifier());
		instance.getEffect().value().addAttributeModifiers(attributes, instance.getAmplifier());
		return true;
	}
	public boolean removeEffect(Holder<MobEffect> effect) { return !NeoForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect, effects.get(effect))).isCanceled() && dropEffect(effect); }
	private boolean dropEffect(Holder<MobEffect> effect) {
		if (effects.remove(effect) == null) return false;
		effect.value().removeAttributeModifiers(attributes);
		return true;
	}
	public boolean hurt(DamageSource source, float amount) {
		// There are no armour, invulnerability ticks or death handling here, all of which
		// Minecraft's hurt has.
		if (getHealth() <= 0 || NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).isCanceled()) return false;
		setHealth(getHealth() - NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage());
		return true;
	}
	public void tick() {
		super.tick();
		ticksUsingItem++;
		for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
			MobEffect effect = instance.getEffect().value();
			int tick = instance.isInfiniteDuration() ? tickCount : instance.getDuration();
			if (effect.shouldApplyEffectTickThisTick(tick, instance.getAmplifier()) && !effect.applyEffectTick(this, instance.getAmplifier()))
				removeEffect(instance.getEffect());
			else if (effects.get(instance.getEffect()) == instance && instance.tickDownDuration() == 0
					&& !NeoForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance)).isCanceled())
				dropEffect(instance.getEffect());
		}
	}
}
