/*
 * Runs the mod's features end to end against an in-process server and level. Each test spawns mobs
 * or players and applies effects, damage, items or config values. It then checks health, effects,
 * drops, recorded sounds and particles, or drawn items. A launcher listener boots the mod loader
 * before test classes load, one test starts a separate JVM to check real startup, and an
 * after-each hook restores config defaults. Helpers place entities at one spot on the ground and
 * replace randomness with fixed values, so odds-based features trace to exact outcomes.
 */
package net.renlanor.legendary_delicacies;

import static net.minecraft.world.damagesource.DamageTypes.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.renlanor.legendary_delicacies.init.EffectRegistry.*;
import static net.renlanor.legendary_delicacies.init.ItemRegistry.*;
import static org.junit.jupiter.api.Assertions.*;
import static vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity.*;

import java.nio.file.*;
import java.util.*;
import java.util.function.Supplier;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.miauczel.legendary_monsters.Particle.ModParticles;
import net.miauczel.legendary_monsters.damagetype.ModDamageTypes;
import net.miauczel.legendary_monsters.effect.ModEffects;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.CloudGolem.Cloud_GolemEntity;
import net.miauczel.legendary_monsters.item.ModItems;
import net.miauczel.legendary_monsters.item.custom.SoulGreatSwordItem;
import net.miauczel.legendary_monsters.sound.ModSounds;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.loot.*;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.renlanor.legendary_delicacies.config.Config;
import net.renlanor.legendary_delicacies.init.*;
import net.renlanor.legendary_delicacies.util.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.junit.platform.launcher.*;
import vectorwing.farmersdelight.common.block.*;
import vectorwing.farmersdelight.common.block.entity.*;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;

/** The mod's jobs, joined by the loader; config changes are undone after each test. */
class JobsTest {
	/** Boots the mod before JUnit loads a test class, so that Mixin sees its targets first. */
	public static class Boot implements LauncherSessionListener {
		/**
		 * Runs once when the launcher session opens, before discovery loads any test class.
		 */
		public void launcherSessionOpened(LauncherSession session) {
			ModLoader.boot();
		}
	}

	/**
	 * JUnit makes a new instance for each test, so every test gets its own server and level.
	 */
	final MinecraftServer server = new MinecraftServer();
	final Level level = server.overworld();

	@AfterEach
	@SuppressWarnings("unchecked")
	void resetConfig() {
		// The cast lets set take each value's own default, whatever its type, so switches, numbers
		// and lists changed in one test do not carry into the next.
		for (var value : Config.SPEC.getValues()) ((ModConfigSpec.ConfigValue<Object>) value).set(value.getDefault());
	}

	@SafeVarargs
	final <T extends LivingEntity> T spawn(T entity, Holder<MobEffect>... effects) {
		entity.setPos(0, 64, 0);
		entity.setOnGround(true);
		level.addFreshEntity(entity);
		for (Holder<MobEffect> effect : effects) entity.addEffect(effect(effect, 200, 0));
		return entity;
	}

	@SafeVarargs
	final LivingEntity mob(Holder<MobEffect>... effects) {
		return spawn(new LivingEntity(null, level), effects);
	}

	Player player() {
		return spawn(new Player(level));
	}

	@SafeVarargs
	final void hit(LivingEntity victim, Entity attacker, float amount, ResourceKey<DamageType>... types) {
		// Each type becomes a separate hurt call, with the attacker as both direct and causing
		// entity; a null attacker gives damage with no source entity.
		for (var type : types) victim.hurt(level.damageSources().source(type, attacker, attacker), amount);
	}

	static ItemStack stack(Supplier<? extends Item> item) {
		return new ItemStack(item.get());
	}

	static MobEffectInstance effect(Holder<MobEffect> effect, int duration, int amplifier) {
		return new MobEffectInstance(effect, duration, amplifier);
	}

	static void tick(LivingEntity entity, int ticks) {
		for (int i = 0; i < ticks; i++) entity.tick();
	}

	/**
	 * nextInt returns value whatever the bound, and nextFloat returns value / 100. So fixed(19)
	 * gives 19 and 0.19F, and fixed(2) gives 2 and 0.02F.
	 */
	static RandomSource fixed(int value) {
		return new RandomSource() {
			public int nextInt(int bound) {
				return value;
			}

			public float nextFloat() {
				return value / 100F;
			}
		};
	}

	@Test
	void startBootsTheModWithItsMixinsAndConfigFile(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/legendary_delicacies-common.toml"), "pot_extra = 77");
		Process start = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.neoforged.fml.ModLoader").directory(dir.toFile()).start();
		// Output is read to the end before waitFor, so a child that fills its pipe cannot stall
		// while this thread waits.
		String out = new String(start.getInputStream().readAllBytes());
		assertTrue(start.waitFor() == 0 && out.contains("legendary_delicacies:flawless") && out.contains("pot_extra = 77"), out);
		assertEquals(4, out.lines().filter(line -> line.matches("mixins applied to .*: \\[net.renlanor.legendary_delicacies.mixin.\\w+]")).count(), out);
	}

	@Test
	void flawlessRefusesHarmfulEffectsAndEnvironmentalDamageUnlessConfigured() {
		// POISON comes after FLAWLESS, so an expected set of only FLAWLESS shows the harmful
		// effect refused on arrival.
		LivingEntity mob = mob(FLAWLESS, POISON);
		hit(mob, null, 4, FALL, IN_FIRE, DROWN, IN_WALL, CRAMMING, GENERIC);
		// The config changes only after the first mob is done. It affects just the second mob,
		// which must lose poison but keep the blacklisted slowness.
		Config.FLAWLESS_BLACKLIST.set(List.of("minecraft:slowness"));
		Config.FLAWLESS_ONE_TIME_CLEANUP.set(true);
		assertEquals(List.of(16F, Set.of(FLAWLESS), Set.of(MOVEMENT_SLOWDOWN, FLAWLESS)), List.of(mob.getHealth(), mob.getActiveEffectsMap().keySet(), mob(POISON, MOVEMENT_SLOWDOWN, FLAWLESS).getActiveEffectsMap().keySet()));
	}

	@Test
	void flameEaterAndOverGrowingHealWhenBurningOrPoisoned() {
		LivingEntity burning = mob(FLAME_EATER), poisoned = mob(OVER_GROWING, POISON);
		hit(burning, null, 10, IN_FIRE, GENERIC);
		hit(poisoned, null, 10, GENERIC);
		// Fire is lit only after the hits, so the one tick that follows is when burning and poison
		// each restore health; both mobs are expected at 12.
		burning.setRemainingFireTicks(100);
		tick(burning, 1);
		tick(poisoned, 1);
		assertEquals(List.of(12F, 12F), List.of(burning.getHealth(), poisoned.getHealth()));
	}

	@Test
	void frostAvatarIsImmuneToSlowness() {
		// Slowness is given both before and after frost avatar, testing removal of an existing
		// effect and refusal of a new one. The joining mob's effects go straight into the map, so
		// only its arrival in the level can clear slowness.
		LivingEntity mob = mob(MOVEMENT_SLOWDOWN, FROST_AVATAR, MOVEMENT_SLOWDOWN), joining = new LivingEntity(null, level);
		joining.getActiveEffectsMap().put(MOVEMENT_SLOWDOWN, effect(MOVEMENT_SLOWDOWN, 200, 0));
		joining.getActiveEffectsMap().put(FROST_AVATAR, effect(FROST_AVATAR, 200, 0));
		level.addFreshEntity(joining);
		assertFalse(mob.hasEffect(MOVEMENT_SLOWDOWN) || joining.hasEffect(MOVEMENT_SLOWDOWN));
	}

	@Test
	void possessedSoulHalvesHealthPossessesTaggedEquipmentWhichThePropertyShowsAndProtects() {
		Player player = player();
		ItemStack sword = stack(ModItems.SOUL_GREAT_SWORD);
		player.setItemSlot(MAINHAND, sword);
		player.setItemSlot(FEET, stack(ModItems.ATMOSPHERIC_BOOTS));
		player.setItemSlot(HEAD, stack(ModItems.BLASTPROOF_HELMET));
		player.setShiftKeyDown(true);
		// A one-tick effect, so the single tick below ends it. expired records whether the sword
		// is still possessed then, and the last check needs it false.
		player.addEffect(effect(POSSESSED_SOUL, 1, 0));
		hit(player, null, 5, FALL, EXPLOSION, LIGHTNING_BOLT);
		assertTrue(player.getHealth() == 7 && PossessionData.isPossessed(sword));
		tick(player, 1);
		boolean expired = PossessionData.isPossessed(sword);
		// The effect is put into the map and the player re-added, which tests the join path rather
		// than addEffect. Health must stay at 7 through the fire and arrow hits with the new boots
		// and helmet.
		player.getActiveEffectsMap().put(POSSESSED_SOUL, effect(POSSESSED_SOUL, 200, 0));
		level.addFreshEntity(player);
		player.setItemSlot(FEET, stack(ModItems.FIERY_BOOTS));
		player.setItemSlot(HEAD, stack(ModItems.SHULKER_HELMET));
		hit(player, null, 5, IN_FIRE, ARROW);
		// The property must read 1 on the possessed sword and 0 on a dagger never possessed.
		ResourceLocation property = ResourceLocation.parse("legendary_delicacies:possessed");
		ItemStack dagger = stack(SOUL_DAGGER);
		assertEquals(List.of(1F, 0F), List.of(ItemProperties.getProperty(sword, property).unclampedCall(sword, level, null, 0), ItemProperties.getProperty(dagger, property).unclampedCall(dagger, level, null, 0)));
		assertTrue(!expired && player.getHealth() == 7 && player.removeEffect(POSSESSED_SOUL) && !PossessionData.isPossessed(sword));
	}

	@Test
	void possessedSoulGhostHitsFractureLifeAndKnivesBleed() {
		LivingEntity attacker = mob(POSSESSED_SOUL), giant = mob(), small = mob();
		// Max health 240 makes the loss visible: two ghost hits must leave life fracture at
		// amplifier 1 and max health at 220.
		giant.getAttribute(Attributes.MAX_HEALTH).setBaseValue(240);
		hit(giant, attacker, 1, ModDamageTypes.GHOST, ModDamageTypes.GHOST);
		attacker.setItemSlot(MAINHAND, stack(KNIGHTS_KNIFE));
		// With every roll at 19, or 0.19F, the knife-armed hit must make the small mob bleed and
		// gain soul fracture, but not life fracture.
		attacker.random = fixed(19);
		hit(small, attacker, 1, ModDamageTypes.GHOST);
		assertEquals(List.of(1, 220F, true, true, false), List.of(giant.getEffect(LIFE_FRACTURE).getAmplifier(), giant.getMaxHealth(), small.hasEffect(ModEffects.BLEEDING), small.hasEffect(ModEffects.SOUL_FRACTURE), small.hasEffect(LIFE_FRACTURE)));
	}

	@Test
	void frostAvatarAndLightningSpawnTheAttackersIceSpikeAndBoltAtTheirOdds() {
		LivingEntity attacker = mob(FROST_AVATAR, LIGHTNING), victim = mob();
		attacker.random = fixed(2);
		hit(victim, attacker, 1, MOB_ATTACK);
		// Thirty level ticks let whatever the hit spawned act. Expected health is 20 minus the
		// 1-point hit and further losses of 6 and 8.2, about 4.8. The attacker stays at 20 and
		// three entities remain.
		for (int i = 0; i < 30; i++) level.tick();
		assertEquals(List.of(20 - 1 - 6 - 8.2F, 20F, 3), List.of(victim.getHealth(), attacker.getHealth(), level.entities.size()));
		// After both effects are raised to amplifier 1, two more hits at rolls 2 and 3 must leave
		// the entity count at 3 and record thunder.
		attacker.addEffect(effect(FROST_AVATAR, 200, 1));
		attacker.addEffect(effect(LIGHTNING, 200, 1));
		hit(victim, attacker, 1, MOB_ATTACK);
		attacker.random = fixed(3);
		hit(victim, attacker, 1, INDIRECT_MAGIC);
		assertTrue(level.entities.size() == 3 && level.recorded.contains(SoundEvents.LIGHTNING_BOLT_THUNDER));
	}

	@Test
	void duneShieldSpikySkinAndReconstructionShapeTheDamage() {
		LivingEntity attacker = mob(), victim = mob();
		for (var effect : List.of(DUNE_SHIELD, SPIKY_SKIN, RECONSTRUCTION)) victim.addEffect(effect(effect, 200, 1));
		attacker.addEffect(effect(SPIKY_SKIN, 200, 1));
		// An 8-point explosion with no attacker, then 8- and 0-point hits from a mob with spiky
		// skin of its own. Expected: victim 18 - 20/3, about 11.33; attacker 16; unbreakable
		// lasting 60 ticks; a totem sound.
		hit(victim, null, 8, EXPLOSION);
		hit(victim, attacker, 8, MOB_ATTACK);
		hit(victim, attacker, 0, MOB_ATTACK);
		assertEquals(List.of(18 - 20 / 3F, 16F, 60, true), List.of(victim.getHealth(), attacker.getHealth(), victim.getEffect(ModEffects.UNBREAKABLE).getDuration(), level.recorded.contains(ModSounds.TOTEM_USE)));
	}

	@Test
	void flyingLetsSurvivalPlayersFlyOnlyWhileItRuns() {
		Player player = player(), creative = player(), joining = new Player(level);
		creative.getAbilities().instabuild = creative.getAbilities().mayfly = true;
		for (Player p : List.of(player, creative)) {
			// A one-tick effect; flight is switched on only if the player may fly. After the tick
			// the survival player must lose both, while the creative one keeps flying.
			p.addEffect(effect(FLYING, 1, 0));
			p.getAbilities().flying = p.mayFly();
			tick(p, 1);
		}
		// Joining through the map tests that the effect grants flight to an entity arriving in the
		// level.
		joining.getActiveEffectsMap().put(FLYING, effect(FLYING, 200, 0));
		level.addFreshEntity(joining);
		assertEquals(List.of(false, false, true, true), List.of(player.mayFly(), player.getAbilities().flying, creative.getAbilities().flying, joining.mayFly()));
	}

	@Test
	void flourishGrowsNearbyPlants() {
		// Wheat next to the mob's spot at (0, 64, 0); after 80 ticks it must reach age 1, and
		// event 3009 must be recorded.
		level.setBlockAndUpdate(new BlockPos(0, 64, 1), Blocks.WHEAT.defaultBlockState());
		tick(mob(FLOURISH), 80);
		assertTrue(level.getBlockState(new BlockPos(0, 64, 1)).age() == 1 && level.recorded.contains(3009));
	}

	/**
	 * Places the pot at x on top of a nucleon stove and loads two lightning bottles into slot 0.
	 * It runs one cooking tick, then fixes the level's random to 1 (0.01F) before the animation
	 * tick. The random stays fixed for later pots in the same test.
	 */
	CookingPotBlockEntity cooked(int x, Block block) {
		BlockPos pos = new BlockPos(x, 64, 0);
		level.setBlockAndUpdate(pos.below(), BlockRegistry.NUCLEON_STOVE.get().defaultBlockState());
		CookingPotBlockEntity pot = new CookingPotBlockEntity(pos, block.defaultBlockState());
		pot.setLevel(level);
		pot.getInventory().setStackInSlot(0, new ItemStack(LIGHTNING_BOTTLE.get(), 2));
		cookingTick(level, pos, pot.getBlockState(), pot);
		level.random = fixed(1);
		animationTick(level, pos, pot.getBlockState(), pot);
		return pot;
	}

	@Test
	void synthesisingPotCooksMoreKeepsIngredientsBreaksIntoItsItemAndFlames() {
		// One lightning bottle makes a haunted drink in a glass bottle; both extras at 100 make
		// their chances always pass.
		CookingPotRecipe.RECIPES.add(new CookingPotRecipe(List.of(LIGHTNING_BOTTLE.get()), stack(HAUNTED_DRINK), new ItemStack(Items.GLASS_BOTTLE)));
		Config.STOVE_EXTRA.set(100);
		Config.POT_EXTRA.set(100);
		// Expected: the synthesising pot holds 2 meals and keeps both ingredients, while the
		// ordinary pot holds 1 meal and 1 ingredient. The synthesising pot's item holds 1 meal in
		// a glass bottle after one serving is taken. The ordinary pot does not drop as the
		// synthesising item. Exactly the annihilation flame and a bubble pop are recorded.
		CookingPotBlockEntity synthesising = cooked(0, BlockRegistry.SYNTHESISING_POT.get()), ordinary = cooked(2, new CookingPotBlock(Block.Properties.of()));
		ItemStack item = synthesising.getAsItem();
		takeServingFromItem(item);
		assertEquals(List.of(2, 2, 1, 1, 1, true, false, List.of(ModParticles.SMALL_ANNIHILATION_FLAME.get(), ParticleTypes.BUBBLE_POP)),
				List.of(synthesising.getInventory().getStackInSlot(MEAL_SLOT).getCount(), synthesising.getInventory().getStackInSlot(0).getCount(), ordinary.getInventory().getStackInSlot(MEAL_SLOT).getCount(),
						ordinary.getInventory().getStackInSlot(0).getCount(), getMealFromItem(item).getCount(), getContainerFromItem(item).is(Items.GLASS_BOTTLE), ordinary.getAsItem().is(SYNTHESISING_POT.get()), level.recorded));
	}

	@Test
	void reconstructingBoardAddsFortune() {
		// Cutting the knight's sword with the knight's knife gives one soul dagger; the knife
		// carries Fortune 2.
		CuttingBoardBlockEntity.RECIPES.add(new CuttingBoardBlockEntity.CuttingBoardRecipe(ModItems.KNIGHTS_SWORD.get(), KNIGHTS_KNIFE.get(), SOUL_DAGGER.get(), 1));
		ItemStack knife = stack(KNIGHTS_KNIFE);
		knife.enchant(level.registryAccess().holder(Enchantments.FORTUNE).orElseThrow(), 2);
		for (Block board : List.of(BlockRegistry.RECONSTRUCTING_BOARD.get(), new CuttingBoardBlock(Block.Properties.of()))) {
			CuttingBoardBlockEntity entity = new CuttingBoardBlockEntity(BlockPos.ZERO, board.defaultBlockState());
			entity.setLevel(level);
			entity.addItem(stack(ModItems.KNIGHTS_SWORD));
			entity.processStoredItemUsingTool(knife, null);
		}
		// Drops appear in loop order: the reconstructing board's 4, then the ordinary board's 3.
		// The gap of one matches the default board_extra of 1.
		assertEquals(List.of(4, 3), level.entities.stream().map(e -> ((ItemEntity) e).getItem().getCount()).toList());
	}

	@Test
	void soulSwordParryWindowFollowsConfigAndIsKeptOnTheStack() {
		Player player = player();
		ItemStack sword = stack(ModItems.SOUL_GREAT_SWORD);
		player.setItemSlot(MAINHAND, sword);
		player.startUsingItem();
		// Fifteen ticks of use falls between the default windows of 10 and 20 ticks. Hits follow
		// before possession, after it, and after sword_skill_change is turned off. Health must end
		// at 19, with the parry success stored on both the stack and the item.
		tick(player, 15);
		hit(player, null, 1, GENERIC);
		PossessionData.setPossessed(sword, true);
		hit(player, null, 1, GENERIC);
		Config.SWORD_SKILL_CHANGE.set(false);
		hit(player, null, 1, GENERIC);
		assertTrue(player.getHealth() == 19 && SoulSwordData.isParrySucceeded(sword) && ((SoulGreatSwordItem) sword.getItem()).parrySucced);
	}

	@Test
	void atomAnnihilationStopsCheesingChecks() {
		Cloud_GolemEntity golem = new Cloud_GolemEntity(null, level);
		golem.setTarget(mob());
		golem.setPos(20, 64, 0);
		// The golem stands 20 blocks from its target at the origin; the check must pass before the
		// target gains atom annihilation and fail after.
		boolean cheesing = golem.isTargetCheesing(10, 5);
		golem.target().addEffect(effect(ATOM_ANNIHILATION, 200, 0));
		assertTrue(cheesing && !golem.isTargetCheesing(10, 5));
	}

	/**
	 * Effects are added through addEffect before the mob drinks via finishUsingItem.
	 */
	LivingEntity drink(Supplier<? extends Item> drink, MobEffectInstance... effects) {
		LivingEntity mob = mob();
		for (MobEffectInstance effect : effects) mob.addEffect(effect);
		drink.get().finishUsingItem(stack(drink), level, mob);
		return mob;
	}

	@Test
	void drinksReshapeEffectsWithinTheirRules() {
		// A duration of -1 means infinite. Expected: annihilation leaves only unbreakable, at 100
		// ticks. The bloody mark raises dune shield from 1 to 2, removes spiky skin and keeps
		// reconstruction. The haunted drink sets infinite poison to 12000 but leaves infinite dune
		// shield at -1.
		LivingEntity annihilated = drink(ANNIHILATION_DRINK, effect(DUNE_SHIELD, 100, 1), effect(SPIKY_SKIN, 100, 4), effect(POISON, 100, 2));
		LivingEntity marked = drink(BLOODY_MARK, effect(SPIKY_SKIN, 400, 2), effect(DUNE_SHIELD, -1, 1), effect(RECONSTRUCTION, 9000, 2));
		LivingEntity haunted = drink(HAUNTED_DRINK, effect(POISON, -1, 1), effect(POSSESSED_SOUL, 0, 0), effect(DUNE_SHIELD, -1, 0));
		// The fourth drink, built inside the expected list, runs after this change. It must leave
		// poison at 300, and the tooltip must stay empty.
		Config.DISABLE_DRINK_EFFECTS.set(true);
		List<Component> tooltip = new ArrayList<>();
		HAUNTED_DRINK.get().appendHoverText(null, null, tooltip, null);
		assertEquals(List.of(100, 1, 2, false, true, 12000, -1, 0, 300), List.of(annihilated.getEffect(ModEffects.UNBREAKABLE).getDuration(), annihilated.getActiveEffects().size(),
				marked.getEffect(DUNE_SHIELD).getAmplifier(), marked.hasEffect(SPIKY_SKIN), marked.hasEffect(RECONSTRUCTION), haunted.getEffect(POISON).getDuration(),
				haunted.getEffect(DUNE_SHIELD).getDuration(), tooltip.size(), drink(HAUNTED_DRINK, effect(POISON, 300, 0), effect(DUNE_SHIELD, 100, 0)).getEffect(POISON).getDuration()));
	}

	@Test
	void cloudGolemBoltsFillGlassBottles() {
		// The golem joins first, then two players, so they sit at indices 0 to 2 and any drop
		// lands at 3.
		Cloud_GolemEntity golem = spawn(new Cloud_GolemEntity(null, level));
		Player player = player(), creative = player();
		creative.getAbilities().instabuild = true;
		// Each pass refills the offhand with two bottles, then fills empty slots with knives. The
		// first bolt fills empty slot 0, and the creative player keeps both bottles. The player's
		// second bolt finds a full inventory, so the bottle drops.
		for (Player p : List.of(player, creative, player)) {
			p.setItemSlot(OFFHAND, new ItemStack(Items.GLASS_BOTTLE, 2));
			hit(p, golem, 1, INDIRECT_MAGIC);
			p.getInventory().items.replaceAll(slot -> slot.isEmpty() ? stack(KNIGHTS_KNIFE) : slot);
		}
		assertTrue(player.getInventory().items.get(0).is(LIGHTNING_BOTTLE.get()) && player.getOffhandItem().getCount() == 1 && creative.getOffhandItem().getCount() == 2 && level.entities.get(3) instanceof ItemEntity drop && drop.getItem().is(LIGHTNING_BOTTLE.get()));
	}

	@Test
	void lootModifiersAddToMatchingTables() {
		// Registers the extra table as yielding one knight's knife.
		Registry.registerForHolder(BuiltInRegistries.LOOT_TABLE, ResourceLocation.parse("legendary_delicacies:extra"), new LootTable(List.of(stack(KNIGHTS_KNIFE))));
		ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
		// The quotes in each string close the type and add a field. For example, the first gives
		// {type: 'legendary_delicacies:add_item', item: 'legendary_delicacies:soul_dagger',
		// conditions: [...]}. Each modifier runs on a matching and a non-matching table, so only
		// simple_dungeon adds: the dagger, then the knife.
		for (String modifier : List.of("add_item', item: 'legendary_delicacies:soul_dagger", "add_loot_table', loot_table: 'legendary_delicacies:extra"))
			for (String table : List.of("chests/simple_dungeon", "chests/other"))
				IGlobalLootModifier.DIRECT_CODEC.decode(JsonParser.parseString("{type: 'legendary_delicacies:" + modifier
						+ "', conditions: [{condition: 'neoforge:loot_table_id', loot_table_id: 'chests/simple_dungeon'}]}")).apply(loot, new LootContext(level, ResourceLocation.parse(table)));
		assertEquals(List.of(SOUL_DAGGER.get(), KNIGHTS_KNIFE.get()), loot.stream().map(ItemStack::getItem).toList());
	}

	@Test
	@SuppressWarnings("unchecked")
	void thrownKnifeIsDrawnAsItsItemOutOfTheThrowersView() {
		var knife = EntityRegistry.THROWN_MONSTROUS_KNIFE.get().create(level);
		var dispatcher = new EntityRenderer.EntityRenderDispatcher();
		var items = new ItemRenderer();
		// The knife is its own camera entity; of the renders at tickCount 0 and 2, exactly one
		// must draw the knight's knife in the GROUND context.
		dispatcher.camera = new EntityRenderer.Camera(knife);
		// The renderer comes from the provider the client subscriber registered for this entity
		// type.
		var renderer = ((EntityRendererProvider<Entity>) EntityRenderers.PROVIDERS.get(EntityRegistry.THROWN_MONSTROUS_KNIFE.get())).create(new EntityRendererProvider.Context(dispatcher, items));
		for (int ticks : List.of(0, 2)) {
			knife.tickCount = ticks;
			renderer.render(knife, 0, 0, new PoseStack(), null, 0);
		}
		assertTrue(items.drawn.size() == 1 && items.drawn.get(0).stack().is(KNIGHTS_KNIFE.get()) && items.drawn.get(0).context() == ItemDisplayContext.GROUND);
	}

	@Test
	void bladeSchedulerRunsDueTasksInTickOrderWithinItsCaps() {
		List<Integer> ran = new ArrayList<>();
		Player player = player();
		// Tasks due at 3, 1 and 0 are scheduled in that order and must run sorted, 0 then 1 then
		// 3, within three ticks.
		for (int due : List.of(3, 1, 0)) BladeSpawnScheduler.schedule(player, due, () -> ran.add(due));
		for (int i = 0; i < 3; i++) server.tickServer();
		assertEquals(List.of(0, 1, 3), ran);
		// First one player, then seventeen, with a new player for every 40 tasks via i % 40. Each
		// time, the first tick must run 8 tasks. After 64 more ticks, 32 of 40 must have run for
		// one player and 512 of 680 for seventeen.
		for (int players = 1; players <= 17; players += 16) {
			ran.clear();
			for (int i = 0; i < players * 40; i++) BladeSpawnScheduler.schedule(i % 40 == 0 ? player = player() : player, 1, () -> ran.add(1));
			server.tickServer();
			assertEquals(8, ran.size());
			for (int i = 0; i < 64; i++) server.tickServer();
			assertEquals(players == 1 ? 32 : 512, ran.size());
		}
		// A task scheduled just before the server stops must not run on a later tick, so the count
		// stays at 512.
		BladeSpawnScheduler.schedule(player, 1, () -> ran.add(1));
		server.stopServer();
		server.tickServer();
		assertEquals(512, ran.size());
	}
}
