package net.renlanor.legendary_delicacies;

import static net.minecraft.world.damagesource.DamageTypes.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.item.Items.GLASS_BOTTLE;
import static net.renlanor.legendary_delicacies.init.EffectRegistry.*;
import static net.renlanor.legendary_delicacies.init.ItemRegistry.*;
import static org.junit.jupiter.api.Assertions.*;
import static vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity.*;

import java.nio.file.*;
import java.util.*;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.miauczel.legendary_monsters.Particle.ModParticles;
import net.miauczel.legendary_monsters.damagetype.ModDamageTypes;
import net.miauczel.legendary_monsters.effect.ModEffects;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.CloudGolem.Cloud_GolemEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.*;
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
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.renlanor.legendary_delicacies.config.Config;
import net.renlanor.legendary_delicacies.entities.ThrownMonstrousKnifeEntity;
import net.renlanor.legendary_delicacies.init.*;
import net.renlanor.legendary_delicacies.util.*;
import org.joml.Matrix4f;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import vectorwing.farmersdelight.common.block.*;
import vectorwing.farmersdelight.common.block.entity.*;
import vectorwing.farmersdelight.common.crafting.*;

/** The mod's jobs on a server level, as the loader joined them; each test's config changes are undone after it. */
class JobsTest {
	final MinecraftServer server = new MinecraftServer();
	final Level level = server.overworld();

	@AfterEach
	void resetConfig() {
		Config.SPEC.getValues().forEach(JobsTest::reset);
	}

	static <T> void reset(ModConfigSpec.ConfigValue<T> value) {
		value.set(value.getDefault());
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

	void hit(LivingEntity victim, ResourceKey<DamageType> type, Entity attacker, float amount) {
		victim.hurt(level.damageSources().source(type, attacker, attacker), amount);
	}

	/** A random source whose ints are the value and whose floats are the value in hundredths. */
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

	static MobEffectInstance effect(Holder<MobEffect> effect, int duration, int amplifier) {
		return new MobEffectInstance(effect, duration, amplifier);
	}

	static void tick(LivingEntity entity, int ticks) {
		for (int i = 0; i < ticks; i++) entity.tick();
	}

	@Test
	void startBootsTheModWithItsMixinsAndConfigFile(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/legendary_delicacies-common.toml"), "pot_extra = 77\nstove_extra = 101");
		Process start = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main").directory(dir.toFile()).start();
		String out = new String(start.getInputStream().readAllBytes());
		assertTrue(start.waitFor() == 0 && out.contains("legendary_delicacies:flawless") && out.contains("pot_extra = 77") && out.contains("stove_extra = 50"), out);
		assertEquals(4, out.lines().filter(line -> line.matches("mixins applied to .*: \\[net.renlanor.legendary_delicacies.mixin.\\w+]")).count(), out);
	}

	@Nested
	class Effects {
		@Test
		void flawlessRefusesHarmfulEffectsAndEnvironmentalDamage() {
			LivingEntity mob = mob(FLAWLESS, POISON, DUNE_SHIELD);
			for (var type : List.of(FALL, IN_FIRE, DROWN, IN_WALL, CRAMMING, GENERIC)) hit(mob, type, null, 4);
			assertEquals(List.of(16F, List.of(FLAWLESS, DUNE_SHIELD)), List.of(mob.getHealth(), List.copyOf(mob.getActiveEffectsMap().keySet())));
		}

		@Test
		void flawlessBlacklistAndOneTimeCleanup() {
			Config.FLAWLESS_BLACKLIST.set(List.of("minecraft:poison"));
			assertTrue(mob(FLAWLESS, POISON).hasEffect(POISON));
			Config.FLAWLESS_ONE_TIME_CLEANUP.set(true);
			LivingEntity cleaned = mob(POISON, MOVEMENT_SLOWDOWN, DUNE_SHIELD, FLAWLESS, MOVEMENT_SLOWDOWN);
			assertEquals(List.of(POISON, DUNE_SHIELD, FLAWLESS, MOVEMENT_SLOWDOWN), List.copyOf(cleaned.getActiveEffectsMap().keySet()));
		}

		@Test
		void flameEaterAndOverGrowingHealTwoWhenBurningOrPoisoned() {
			LivingEntity burning = mob(FLAME_EATER), poisoned = mob(OVER_GROWING, POISON);
			hit(burning, IN_FIRE, null, 4);
			for (LivingEntity mob : List.of(burning, poisoned)) hit(mob, GENERIC, null, 10);
			tick(burning, 1);
			burning.setRemainingFireTicks(100);
			tick(burning, 25);
			tick(poisoned, 1);
			assertEquals(List.of(12F, 12F), List.of(burning.getHealth(), poisoned.getHealth()));
		}

		@Test
		void frostAvatarIsImmuneToSlowness() {
			LivingEntity mob = mob(MOVEMENT_SLOWDOWN, FROST_AVATAR, MOVEMENT_SLOWDOWN), joining = new LivingEntity(null, level);
			joining.getActiveEffectsMap().put(FROST_AVATAR, effect(FROST_AVATAR, 200, 0));
			joining.getActiveEffectsMap().put(MOVEMENT_SLOWDOWN, effect(MOVEMENT_SLOWDOWN, 200, 0));
			level.addFreshEntity(joining);
			assertFalse(mob.hasEffect(MOVEMENT_SLOWDOWN) || joining.hasEffect(MOVEMENT_SLOWDOWN));
		}

		@Test
		void possessedSoulHalvesHealthAndPossessesTaggedEquipment() {
			LivingEntity mob = mob();
			ItemStack sword = new ItemStack(ModItems.SOUL_GREAT_SWORD.get()), knife = new ItemStack(KNIGHTS_KNIFE.get());
			mob.setItemSlot(EquipmentSlot.MAINHAND, sword);
			mob.setItemSlot(EquipmentSlot.HEAD, knife);
			mob.addEffect(effect(POSSESSED_SOUL, 1, 0));
			assertTrue(mob.getMaxHealth() == 10 && PossessionData.isPossessed(sword) && !PossessionData.isPossessed(knife));
			tick(mob, 1);
			assertFalse(PossessionData.isPossessed(sword));
			mob.getActiveEffectsMap().put(POSSESSED_SOUL, effect(POSSESSED_SOUL, 200, 0));
			level.addFreshEntity(mob);
			mob.removeEffect(MOVEMENT_SLOWDOWN);
			assertTrue(PossessionData.isPossessed(sword));
			mob.removeEffect(POSSESSED_SOUL);
			assertFalse(PossessionData.isPossessed(sword));
		}

		@Test
		void possessedSoulGearProtects() {
			Player player = spawn(new Player(level), POSSESSED_SOUL);
			player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.ATMOSPHERIC_BOOTS.get()));
			player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.BLASTPROOF_HELMET.get()));
			for (var type : List.of(FALL, LIGHTNING_BOLT, EXPLOSION)) hit(player, type, null, 5);
			player.setShiftKeyDown(true);
			player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.FIERY_BOOTS.get()));
			for (var type : List.of(EXPLOSION, IN_FIRE, ARROW)) hit(player, type, null, 1);
			player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.SHULKER_HELMET.get()));
			for (var type : List.of(ARROW, FALL)) hit(player, type, null, 1);
			assertEquals(0, player.getHealth());
		}

		@Test
		void possessedSoulGhostHitsFractureAndKnivesBleed() {
			LivingEntity attacker = mob(POSSESSED_SOUL), giant = mob(), small = mob();
			giant.getAttribute(Attributes.MAX_HEALTH).setBaseValue(240);
			for (LivingEntity victim : List.of(giant, giant, small)) hit(victim, ModDamageTypes.GHOST, attacker, 1);
			attacker.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(KNIGHTS_KNIFE.get()));
			attacker.random = fixed(20);
			hit(giant, MOB_ATTACK, attacker, 1);
			attacker.random = fixed(19);
			hit(small, MOB_ATTACK, attacker, 1);
			assertEquals(List.of(1, 220F, false, true), List.of(giant.getEffect(LIFE_FRACTURE).getAmplifier(), giant.getMaxHealth(), giant.hasEffect(ModEffects.BLEEDING), small.hasEffect(ModEffects.BLEEDING)));
			assertTrue(small.hasEffect(ModEffects.SOUL_FRACTURE) && !small.hasEffect(LIFE_FRACTURE));
		}

		@Test
		void frostAvatarAndLightningSpawnTheAttackersIceSpikeAndBolt() {
			LivingEntity attacker = mob(FROST_AVATAR, LIGHTNING), victim = mob();
			attacker.random = fixed(2);
			hit(victim, MOB_ATTACK, attacker, 1);
			assertTrue(level.recorded.contains(SoundEvents.LIGHTNING_BOLT_THUNDER) && level.entities.get(2) instanceof IceSpikeEntity && level.entities.get(3) instanceof LightningBoltEntity);
			level.tick();
			assertEquals(List.of(20 - 1 - 6 - 8.2F, 20F, 4), List.of(victim.getHealth(), attacker.getHealth(), level.entities.size()));
		}

		@Test
		void frostAvatarAndLightningOdds() {
			LivingEntity attacker = mob(), victim = mob();
			attacker.addEffect(effect(FROST_AVATAR, 200, 1));
			attacker.addEffect(effect(LIGHTNING, 200, 1));
			attacker.random = fixed(2);
			hit(victim, MOB_ATTACK, attacker, 1);
			attacker.random = fixed(3);
			hit(victim, INDIRECT_MAGIC, attacker, 1);
			victim.setOnGround(false);
			hit(victim, MOB_ATTACK, attacker, 1);
			assertTrue(level.entities.size() == 3 && level.entities.get(2) instanceof LightningBoltEntity);
		}

		@Test
		void duneShieldSpikySkinAndReconstructionShapeTheDamage() {
			LivingEntity attacker = mob(), victim = mob();
			for (var effect : List.of(DUNE_SHIELD, SPIKY_SKIN, RECONSTRUCTION)) victim.addEffect(effect(effect, 200, 1));
			attacker.addEffect(effect(SPIKY_SKIN, 200, 1));
			hit(victim, EXPLOSION, null, 8);
			assertFalse(victim.hasEffect(ModEffects.UNBREAKABLE));
			hit(victim, MOB_ATTACK, attacker, 8);
			hit(victim, MOB_ATTACK, attacker, 0);
			assertEquals(List.of(18 - 20 / 3F, 16F, 60, true), List.of(victim.getHealth(), attacker.getHealth(), victim.getEffect(ModEffects.UNBREAKABLE).getDuration(), level.recorded.contains(ModSounds.TOTEM_USE)));
		}

		@Test
		void flyingLetsSurvivalPlayersFlyOnlyWhileItRuns() {
			Player player = spawn(new Player(level)), creative = spawn(new Player(level)), joining = new Player(level);
			creative.getAbilities().instabuild = creative.getAbilities().mayfly = true;
			for (Player p : List.of(player, creative)) {
				p.addEffect(effect(FLYING, 1, 0));
				p.getAbilities().flying = p.mayFly();
				tick(p, 1);
			}
			joining.getActiveEffectsMap().put(FLYING, effect(FLYING, 200, 0));
			level.addFreshEntity(joining);
			assertEquals(List.of(false, false, true, true), List.of(player.mayFly(), player.getAbilities().flying, creative.getAbilities().flying, joining.mayFly()));
		}

		@Test
		void flourishGrowsNearbyPlants() {
			LivingEntity mob = mob(FLOURISH);
			level.setBlockAndUpdate(new BlockPos(0, 64, 1), Blocks.WHEAT.defaultBlockState());
			tick(mob, 80);
			assertTrue(level.getBlockState(new BlockPos(0, 64, 1)).age() == 1 && level.recorded.contains(3009));
		}
	}

	@Nested
	class Mixins {
		CookingPotBlockEntity cooked(int x, Block block) {
			BlockPos pos = new BlockPos(x, 64, 0);
			level.setBlockAndUpdate(pos.below(), BlockRegistry.NUCLEON_STOVE.get().defaultBlockState());
			CookingPotBlockEntity pot = new CookingPotBlockEntity(pos, block.defaultBlockState());
			pot.setLevel(level);
			pot.getInventory().setStackInSlot(0, new ItemStack(LIGHTNING_BOTTLE.get(), 2));
			cookingTick(level, pos, pot.getBlockState(), pot);
			return pot;
		}

		List<Integer> mealAndIngredients(CookingPotBlockEntity pot) {
			return List.of(pot.getInventory().getStackInSlot(MEAL_SLOT).getCount(), pot.getInventory().getStackInSlot(0).getCount());
		}

		@Test
		void synthesisingPotCooksMoreKeepsIngredientsBreaksIntoItsItemAndFlames() {
			CookingPotRecipe.RECIPES.add(new CookingPotRecipe(List.of(LIGHTNING_BOTTLE.get()), new ItemStack(HAUNTED_DRINK.get()), new ItemStack(GLASS_BOTTLE)));
			Config.STOVE_EXTRA.set(100);
			Config.POT_EXTRA.set(100);
			CookingPotBlockEntity synthesising = cooked(0, BlockRegistry.SYNTHESISING_POT.get()), ordinary = cooked(2, new CookingPotBlock(Block.Properties.of()));
			Config.STOVE_EXTRA.set(0);
			Config.POT_EXTRA.set(0);
			assertEquals(List.of(List.of(2, 2), List.of(1, 1), List.of(1, 1)), List.of(mealAndIngredients(synthesising), mealAndIngredients(ordinary), mealAndIngredients(cooked(4, BlockRegistry.SYNTHESISING_POT.get()))));
			ItemStack item = synthesising.getAsItem();
			takeServingFromItem(item);
			assertTrue(item.is(SYNTHESISING_POT.get()) && getContainerFromItem(item).is(GLASS_BOTTLE) && getMealFromItem(item).getCount() == 1 && !ordinary.getAsItem().is(SYNTHESISING_POT.get()));
			for (int chance : List.of(1, 6))
				for (CookingPotBlockEntity pot : List.of(synthesising, ordinary)) {
					level.random = fixed(chance);
					animationTick(level, pot.getBlockPos(), pot.getBlockState(), pot);
				}
			assertEquals(List.of(ModParticles.SMALL_ANNIHILATION_FLAME.get(), ParticleTypes.BUBBLE_POP, ParticleTypes.BUBBLE_POP), level.recorded);
		}

		@Test
		void reconstructingBoardAddsFortune() {
			CuttingBoardBlockEntity.RECIPES.add(new CuttingBoardBlockEntity.CuttingBoardRecipe(ModItems.KNIGHTS_SWORD.get(), KNIGHTS_KNIFE.get(), SOUL_DAGGER.get(), 1));
			ItemStack knife = new ItemStack(KNIGHTS_KNIFE.get());
			knife.enchant(level.registryAccess().holder(Enchantments.FORTUNE).orElseThrow(), 2);
			Config.BOARD_EXTRA.set(3);
			for (Block board : List.of(BlockRegistry.RECONSTRUCTING_BOARD.get(), new CuttingBoardBlock(Block.Properties.of()))) {
				CuttingBoardBlockEntity entity = new CuttingBoardBlockEntity(BlockPos.ZERO, board.defaultBlockState());
				entity.setLevel(level);
				entity.addItem(new ItemStack(ModItems.KNIGHTS_SWORD.get()));
				entity.processStoredItemUsingTool(knife, null);
			}
			assertEquals(List.of(6, 3), level.entities.stream().map(e -> ((ItemEntity) e).getItem().getCount()).toList());
		}

		@Test
		void soulSwordParryWindowFollowsConfigAndIsKeptOnTheStack() {
			Player player = spawn(new Player(level));
			ItemStack sword = new ItemStack(ModItems.SOUL_GREAT_SWORD.get());
			SoulGreatSwordItem item = (SoulGreatSwordItem) sword.getItem();
			player.setItemSlot(EquipmentSlot.MAINHAND, sword);
			player.startUsingItem();
			tick(player, 15);
			hit(player, GENERIC, null, 1);
			PossessionData.setPossessed(sword, true);
			hit(player, GENERIC, null, 1);
			assertTrue(player.getHealth() == 19 && SoulSwordData.isParrySucceeded(sword) && !item.parrySucced);
			Config.SWORD_SKILL_CHANGE.set(false);
			for (int used : List.of(item.maxUseDuration(), 0)) {
				item.timeUsed = used;
				hit(player, GENERIC, null, 1);
			}
			assertTrue(player.getHealth() == 18 && item.parrySucced);
		}

		@Test
		void atomAnnihilationStopsCheesingChecks() {
			Cloud_GolemEntity golem = spawn(new Cloud_GolemEntity(null, level));
			golem.setTarget(spawn(new Player(level)));
			golem.target().setPos(20, 64, 0);
			assertTrue(golem.isTargetCheesing(10, 5));
			golem.target().addEffect(effect(ATOM_ANNIHILATION, 200, 0));
			assertFalse(golem.isTargetCheesing(10, 5));
		}
	}

	@Nested
	class Items {
		LivingEntity drink(Item drink, MobEffectInstance... effects) {
			LivingEntity mob = mob();
			for (MobEffectInstance effect : effects) mob.addEffect(effect);
			drink.finishUsingItem(new ItemStack(drink), level, mob);
			return mob;
		}

		@Test
		void drinksReshapeEffects() {
			LivingEntity annihilated = drink(ANNIHILATION_DRINK.get(), effect(DUNE_SHIELD, 100, 1), effect(SPIKY_SKIN, 100, 4), effect(POISON, 100, 2));
			LivingEntity marked = drink(BLOODY_MARK.get(), effect(DUNE_SHIELD, 100, 2), effect(SPIKY_SKIN, 400, 0), effect(POISON, 900, 5));
			LivingEntity haunted = drink(HAUNTED_DRINK.get(), effect(DUNE_SHIELD, 100, 1), effect(POISON, 301, 0));
			assertEquals(List.of(100, 1, false, 2, 200, 200, 1), List.of(annihilated.getEffect(ModEffects.UNBREAKABLE).getDuration(), annihilated.getActiveEffects().size(),
					marked.hasEffect(DUNE_SHIELD), marked.getEffect(SPIKY_SKIN).getAmplifier(), haunted.getEffect(DUNE_SHIELD).getDuration(), haunted.getEffect(POISON).getDuration(), haunted.getEffect(DUNE_SHIELD).getAmplifier()));
			List<Component> tooltip = new ArrayList<>();
			HAUNTED_DRINK.get().appendHoverText(null, null, tooltip, null);
			Config.DISABLE_DRINK_EFFECTS.set(true);
			HAUNTED_DRINK.get().appendHoverText(null, null, tooltip, null);
			assertEquals(List.of(1, 300), List.of(tooltip.size(), drink(HAUNTED_DRINK.get(), effect(POISON, 300, 0)).getEffect(POISON).getDuration()));
		}

		@Test
		void drinkEdgeRules() {
			int infinite = MobEffectInstance.INFINITE_DURATION;
			LivingEntity marked = drink(BLOODY_MARK.get(), effect(DUNE_SHIELD, infinite, 0), effect(SPIKY_SKIN, 9000, 1), effect(ModEffects.UNBREAKABLE, 9000, 1));
			Config.HAUNTED_DRINK_BLACKLIST.set(List.of("minecraft:slowness"));
			LivingEntity haunted = drink(HAUNTED_DRINK.get(), effect(POISON, infinite, 0), effect(POSSESSED_SOUL, 0, 0), effect(DUNE_SHIELD, infinite, 0), effect(SPIKY_SKIN, 72001, 0), effect(MOVEMENT_SLOWDOWN, 10, 0));
			assertEquals(List.of(1, false, 12000, infinite, 72001, 10), List.of(marked.getEffect(DUNE_SHIELD).getAmplifier(), marked.hasEffect(SPIKY_SKIN), haunted.getEffect(POISON).getDuration(),
					haunted.getEffect(DUNE_SHIELD).getDuration(), haunted.getEffect(SPIKY_SKIN).getDuration(), haunted.getEffect(MOVEMENT_SLOWDOWN).getDuration()));
			Config.BLOOD_MARK_BLACKLIST.set(List.of("legendary_delicacies:spiky_skin"));
			assertEquals(0, drink(BLOODY_MARK.get(), effect(DUNE_SHIELD, 100, 0), effect(SPIKY_SKIN, 900, 3)).getEffect(DUNE_SHIELD).getAmplifier());
		}

		@Test
		void cloudGolemBoltsFillGlassBottles() {
			Cloud_GolemEntity golem = spawn(new Cloud_GolemEntity(null, level));
			Player player = spawn(new Player(level)), creative = spawn(new Player(level));
			creative.getAbilities().instabuild = true;
			for (Player p : List.of(player, creative)) {
				p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(KNIGHTS_KNIFE.get()));
				p.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(GLASS_BOTTLE, 2));
				hit(p, INDIRECT_MAGIC, golem, 1);
				assertTrue(p.getInventory().items.get(0).is(LIGHTNING_BOTTLE.get()));
			}
			player.getInventory().items.replaceAll(slot -> new ItemStack(KNIGHTS_KNIFE.get()));
			hit(player, INDIRECT_MAGIC, golem, 1);
			assertTrue(player.getOffhandItem().isEmpty() && creative.getOffhandItem().getCount() == 2 && level.entities.get(3) instanceof ItemEntity drop && drop.getItem().is(LIGHTNING_BOTTLE.get()));
		}

		@Test
		void possessedPropertyReadsTheFlag() {
			for (Item item : List.of(ModItems.SOUL_GREAT_SWORD.get(), SOUL_DAGGER.get())) {
				ItemStack stack = new ItemStack(item);
				var property = ItemProperties.getProperty(stack, ResourceLocation.parse("legendary_delicacies:possessed"));
				assertEquals(0, property.unclampedCall(stack, level, null, 0));
				PossessionData.setPossessed(stack, true);
				assertEquals(1, property.unclampedCall(stack, level, null, 0));
			}
		}

		@Test
		void lootModifiersAddToMatchingTables() {
			Registry.registerForHolder(BuiltInRegistries.LOOT_TABLE, ResourceLocation.parse("legendary_delicacies:extra"), new LootTable(List.of(new ItemStack(KNIGHTS_KNIFE.get()))));
			ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
			for (String modifier : List.of("add_item', item: 'legendary_delicacies:soul_dagger", "add_loot_table', loot_table: 'legendary_delicacies:extra"))
				for (String table : List.of("minecraft:chests/simple_dungeon", "minecraft:chests/other"))
					IGlobalLootModifier.DIRECT_CODEC.decode(JsonParser.parseString("{type: 'legendary_delicacies:" + modifier
							+ "', conditions: [{condition: 'neoforge:loot_table_id', loot_table_id: 'minecraft:chests/simple_dungeon'}]}")).apply(loot, new LootContext(level, ResourceLocation.parse(table)));
			assertEquals(List.of(SOUL_DAGGER.get(), KNIGHTS_KNIFE.get()), loot.stream().map(ItemStack::getItem).toList());
		}

		@Test
		void thrownKnifeIsDrawnAsItsItemOutOfTheThrowersView() {
			ThrownMonstrousKnifeEntity knife = EntityRegistry.THROWN_MONSTROUS_KNIFE.get().create(level);
			knife.setPos(0, 64, 1);
			knife.setYRot(30);
			knife.yRotO = 10;
			knife.setXRot(20);
			var dispatcher = new EntityRenderer.EntityRenderDispatcher();
			ItemRenderer items = new ItemRenderer();
			@SuppressWarnings("unchecked")
			var renderer = ((EntityRendererProvider<ThrownMonstrousKnifeEntity>) EntityRenderers.PROVIDERS.get(EntityRegistry.THROWN_MONSTROUS_KNIFE.get())).create(new EntityRendererProvider.Context(dispatcher, items));
			dispatcher.camera = new EntityRenderer.Camera(spawn(new Player(level)));
			for (int ticks : List.of(0, 2)) {
				knife.tickCount = ticks;
				renderer.render(knife, 0, 0.5F, new PoseStack(), null, 0);
			}
			ItemRenderer.Drawn drawn = items.drawn.get(0);
			assertTrue(items.drawn.size() == 1 && drawn.stack().is(KNIGHTS_KNIFE.get()) && drawn.context() == ItemDisplayContext.GROUND);
			assertTrue(new Matrix4f().rotateY((float) Math.toRadians(20 - 90)).rotateZ((float) Math.toRadians(10 - 135)).translate(0, -0.2F, 0).equals(drawn.pose(), 1e-5F));
		}

		@Test
		void bladeSchedulerRunsDueTasksInTickOrderWithinItsCaps() {
			List<Integer> ran = new ArrayList<>();
			Player first = spawn(new Player(level));
			for (int due = 10; due >= 0; due--) {
				int tick = due;
				BladeSpawnScheduler.schedule(first, due, () -> ran.add(tick));
			}
			assertEquals(List.of(0), ran);
			for (int i = 0; i < 10; i++) server.tickServer();
			assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), ran);
			for (int players = 1; players <= 17; players += 16) {
				ran.clear();
				for (int i = 0; i < players; i++) {
					Player player = spawn(new Player(level));
					for (int j = 0; j < 40; j++) BladeSpawnScheduler.schedule(player, 1, () -> ran.add(1));
				}
				server.tickServer();
				assertEquals(8, ran.size());
				for (int i = 0; i < 64; i++) server.tickServer();
				assertEquals(players == 1 ? 32 : 512, ran.size());
			}
			BladeSpawnScheduler.schedule(first, 1, () -> ran.add(1));
			server.stopServer();
			server.tickServer();
			assertEquals(512, ran.size());
		}
	}
}
