// Stand-in for NeoForge's MobEffectEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.*;

public abstract class MobEffectEvent extends Event {
	private LivingEntity entity;
	private MobEffectInstance effectInstance;
	protected MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) { this.entity = entity; this.effectInstance = effectInstance; }
	public LivingEntity getEntity() { return entity; }
	public MobEffectInstance getEffectInstance() { return effectInstance; }
	public static class Applicable extends MobEffectEvent {
		public enum Result { APPLY, DEFAULT, DO_NOT_APPLY }
		private Result result = Result.DEFAULT;
		public Applicable(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); }
		public Result getResult() { return result; }
		public void setResult(Result result) { this.result = result; }
	}
	public static class Remove extends MobEffectEvent implements ICancellableEvent {
		private Holder<MobEffect> effect;
		public Remove(LivingEntity entity, Holder<MobEffect> effect, MobEffectInstance effectInstance) { super(entity, effectInstance); this.effect = effect; }
		public Holder<MobEffect> getEffect() { return effect; }
	}
	public static class Expired extends MobEffectEvent implements ICancellableEvent {
		public Expired(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); }
	}
}
