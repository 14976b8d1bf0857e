package net.renlanor.legendary_delicacies;

import static net.minecraft.world.damagesource.DamageTypes.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.item.Items.*;
import static net.renlanor.legendary_delicacies.init.EffectRegistry.*;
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
import net.minecraft.server.level.ServerLevel;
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

/** The mod's jobs, run on a server with one level as the loader left it; each test's config changes are undone after it. */
class JobsTest {
	final MinecraftServer server = new MinecraftServer();
	final ServerLevel level = server.overworld();

	@AfterEach
	void resetConfig() {
		Config.SPEC.getValues().forEach(JobsTest::reset);
	}

	private static <T> void reset(ModConfigSpec.ConfigValue<T> value) {
		value.set(value.getDefault());
	}

	/** Puts the entity on the ground at x, 64, 0, has it join the level and gives it the effects for 200 ticks. */
	@SafeVarargs
	final <T extends LivingEntity> T spawn(T entity, double x, Holder<MobEffect>... effects) {
		entity.setPos(x, 64, 0);
		entity.setOnGround(true);
		level.addFreshEntity(entity);
		for (Holder<MobEffect> effect : effects) entity.addEffect(new MobEffectInstance(effect, 200));
		return entity;
	}

	@SafeVarargs
	final LivingEntity mob(Holder<MobEffect>... effects) {
		return spawn(new LivingEntity(null, level), 0, effects);
	}

	void hit(LivingEntity victim, ResourceKey<DamageType> type, Entity attacker, float amount) {
		victim.hurt(level.damageSources().source(type, attacker, attacker), amount);
	}

	/** A random source whose ints are the value and whose floats are the value in hundredths. */
	static RandomSource fixed(int value) {
		return new RandomSource() {
			@Override
			public int nextInt(int bound) {
				return value;
			}

			@Override
			public float nextFloat() {
				return value / 100F;
			}
		};
	}

	@Test
	void startBootsTheModWithItsMixinsAndConfigFile(@TempDir Path dir) throws Exception {
		assertSame(ItemRegistry.SYNTHESISING_POT.get(), BuiltInRegistries.ITEM.get(ResourceLocation.parse("legendary_delicacies:synthesising_pot")));
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/legendary_delicacies-common.toml"), "pot_extra = 77\nstove_extra = 101\n");
		Process start = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main").directory(dir.toFile()).redirectErrorStream(true).start();
		String out = new String(start.getInputStream().readAllBytes());
		assertEquals(0, start.waitFor(), out);
		assertTrue(out.contains("legendary_delicacies:flawless") && out.contains("config pot_extra = 77") && out.contains("config stove_extra = 50"), out);
		assertEquals(4, out.lines().filter(line -> line.matches("mixins applied to .*: \\[net.renlanor.legendary_delicacies.mixin.\\w+Mixin]")).count(), out);
	}

	@Nested
	class Effects {
		@Test
		void flawlessRefusesHarmfulEffectsAndEnvironmentalDamage() {
			LivingEntity mob = mob(FLAWLESS);
			assertFalse(mob.addEffect(new MobEffectInstance(POISON, 200)));
			assertTrue(mob.addEffect(new MobEffectInstance(MOVEMENT_SPEED, 200)));
			for (var type : List.of(FALL, IN_FIRE, DROWN, IN_WALL, CRAMMING, GENERIC)) hit(mob, type, null, 4);
			assertEquals(16, mob.getHealth());
		}

		@Test
		void flawlessBlacklistAndOneTimeCleanup() {
			Config.FLAWLESS_BLACKLIST.set(List.of("minecraft:poison"));
			assertTrue(mob(FLAWLESS).addEffect(new MobEffectInstance(POISON, 200)));
			Config.FLAWLESS_ONE_TIME_CLEANUP.set(true);
			LivingEntity cleaned = mob(POISON, MOVEMENT_SLOWDOWN, MOVEMENT_SPEED, FLAWLESS);
			assertEquals(List.of(POISON, MOVEMENT_SPEED, FLAWLESS), List.copyOf(cleaned.getActiveEffectsMap().keySet()));
			assertTrue(cleaned.addEffect(new MobEffectInstance(MOVEMENT_SLOWDOWN, 200)));
		}

		@Test
		void flameEaterCancelsFireAndHealsWhileBurning() {
			LivingEntity mob = mob(FLAME_EATER);
			hit(mob, IN_FIRE, null, 4);
			hit(mob, GENERIC, null, 10);
			mob.tick();
			mob.setRemainingFireTicks(100);
			for (int i = 0; i < 25; i++) mob.tick();
			assertEquals(12, mob.getHealth());
		}

		@Test
		void overGrowingHealsWhilePoisoned() {
			LivingEntity mob = mob(OVER_GROWING);
			hit(mob, GENERIC, null, 10);
			mob.tick();
			mob.addEffect(new MobEffectInstance(POISON, 200));
			for (int i = 0; i < 25; i++) mob.tick();
			assertEquals(12, mob.getHealth());
		}

		@Test
		void frostAvatarIsImmuneToSlowness() {
			LivingEntity mob = mob(MOVEMENT_SLOWDOWN, FROST_AVATAR), joining = new LivingEntity(null, level);
			assertFalse(mob.hasEffect(MOVEMENT_SLOWDOWN) || mob.addEffect(new MobEffectInstance(MOVEMENT_SLOWDOWN, 200)));
			joining.getActiveEffectsMap().put(FROST_AVATAR, new MobEffectInstance(FROST_AVATAR, 200));
			joining.getActiveEffectsMap().put(MOVEMENT_SLOWDOWN, new MobEffectInstance(MOVEMENT_SLOWDOWN, 200));
			level.addFreshEntity(joining);
			assertFalse(joining.hasEffect(MOVEMENT_SLOWDOWN));
		}

		@Test
		void possessedSoulHalvesHealthAndPossessesTaggedEquipment() {
			LivingEntity mob = mob();
			ItemStack sword = new ItemStack(ModItems.SOUL_GREAT_SWORD.get()), dagger = new ItemStack(ItemRegistry.SOUL_DAGGER.get()), knife = new ItemStack(ItemRegistry.KNIGHTS_KNIFE.get());
			mob.setItemSlot(EquipmentSlot.MAINHAND, sword);
			mob.setItemSlot(EquipmentSlot.FEET, dagger);
			mob.setItemSlot(EquipmentSlot.HEAD, knife);
			mob.addEffect(new MobEffectInstance(POSSESSED_SOUL, 1));
			assertEquals(10, mob.getMaxHealth());
			assertTrue(PossessionData.isPossessed(sword) && PossessionData.isPossessed(dagger) && !PossessionData.isPossessed(knife));
			mob.tick();
			assertFalse(mob.hasEffect(POSSESSED_SOUL) || PossessionData.isPossessed(sword) || PossessionData.isPossessed(dagger));
			mob.addEffect(new MobEffectInstance(POSSESSED_SOUL, 200));
			mob.removeEffect(POSSESSED_SOUL);
			assertFalse(PossessionData.isPossessed(sword));
			mob.getActiveEffectsMap().put(POSSESSED_SOUL, new MobEffectInstance(POSSESSED_SOUL, 200));
			level.addFreshEntity(mob);
			assertTrue(PossessionData.isPossessed(sword));
		}

		@Test
		void possessedSoulGearProtects() {
			Player player = spawn(new Player(level), 0, POSSESSED_SOUL);
			player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.ATMOSPHERIC_BOOTS.get()));
			player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.BLASTPROOF_HELMET.get()));
			hit(player, FALL, null, 4);
			hit(player, LIGHTNING_BOLT, null, 5);
			hit(player, EXPLOSION, null, 1);
			player.setShiftKeyDown(true);
			hit(player, EXPLOSION, null, 1);
			assertEquals(6, player.getHealth());
			player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.FIERY_BOOTS.get()));
			player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.SHULKER_HELMET.get()));
			for (var type : List.of(IN_FIRE, ARROW, FALL)) hit(player, type, null, 1);
			assertEquals(5, player.getHealth());
		}

		@Test
		void possessedSoulGhostHitsFractureAndKnivesBleed() {
			LivingEntity attacker = mob(POSSESSED_SOUL), giant = mob(), small = mob();
			giant.getAttribute(Attributes.MAX_HEALTH).setBaseValue(240);
			hit(giant, ModDamageTypes.GHOST, attacker, 1);
			hit(giant, ModDamageTypes.GHOST, attacker, 1);
			assertEquals(1, giant.getEffect(LIFE_FRACTURE).getAmplifier());
			hit(small, ModDamageTypes.GHOST, attacker, 1);
			assertTrue(small.hasEffect(ModEffects.SOUL_FRACTURE) && !small.hasEffect(LIFE_FRACTURE));
			attacker.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.KNIGHTS_KNIFE.get()));
			attacker.random = fixed(20);
			hit(small, MOB_ATTACK, attacker, 1);
			assertFalse(small.hasEffect(ModEffects.BLEEDING));
			attacker.random = fixed(19);
			hit(small, MOB_ATTACK, attacker, 1);
			assertTrue(small.hasEffect(ModEffects.BLEEDING));
		}

		@Test
		void lifeFractureTakesTwentyMaxHealth() {
			LivingEntity mob = mob();
			mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(50);
			mob.addEffect(new MobEffectInstance(LIFE_FRACTURE, 200, 3));
			assertEquals(30, mob.getMaxHealth());
		}

		@Test
		void frostAvatarSpawnsTheAttackersIceSpike() {
			LivingEntity attacker = mob(FROST_AVATAR), victim = mob();
			attacker.random = fixed(2);
			hit(victim, MOB_ATTACK, attacker, 1);
			assertEquals(1, level.getEntitiesOfClass(IceSpikeEntity.class, victim.getBoundingBox(), spike -> spike.getCaster() == attacker).size());
			level.tick();
			assertEquals(List.of(13F, 20F), List.of(victim.getHealth(), attacker.getHealth()));
			assertEquals(2, level.entities.size());
		}

		@Test
		void frostAvatarAndLightningOdds() {
			LivingEntity attacker = mob(), victim = mob();
			attacker.addEffect(new MobEffectInstance(FROST_AVATAR, 200, 1));
			attacker.addEffect(new MobEffectInstance(LIGHTNING, 200, 1));
			attacker.random = fixed(2);
			hit(victim, MOB_ATTACK, attacker, 1);
			assertEquals(2, level.entities.size());
			attacker.random = fixed(3);
			hit(victim, INDIRECT_MAGIC, attacker, 1);
			victim.setOnGround(false);
			hit(victim, MOB_ATTACK, attacker, 1);
			assertTrue(level.entities.get(2) instanceof LightningBoltEntity && level.entities.size() == 3);
		}

		@Test
		void lightningStrikesWithTheBearersBolt() {
			LivingEntity attacker = mob(LIGHTNING), victim = mob();
			attacker.random = fixed(2);
			hit(victim, MOB_ATTACK, attacker, 1);
			assertTrue(level.recorded.contains(SoundEvents.LIGHTNING_BOLT_THUNDER));
			level.tick();
			assertEquals(20 - 1 - 8.2F, victim.getHealth(), 1e-4);
			assertEquals(20, attacker.getHealth());
			assertEquals(3, level.entities.size());
		}

		@Test
		void duneShieldHalvesExplosionsPerLevel() {
			LivingEntity mob = mob();
			mob.addEffect(new MobEffectInstance(DUNE_SHIELD, 200, 1));
			hit(mob, EXPLOSION, null, 8);
			hit(mob, GENERIC, null, 8);
			assertEquals(10, mob.getHealth());
		}

		@Test
		void spikySkinReflectsAQuarterPerLevel() {
			LivingEntity attacker = mob(), victim = mob();
			victim.addEffect(new MobEffectInstance(SPIKY_SKIN, 200, 1));
			attacker.addEffect(new MobEffectInstance(SPIKY_SKIN, 200, 1));
			hit(victim, MOB_ATTACK, attacker, 8);
			hit(victim, MOB_ATTACK, attacker, 0);
			assertEquals(List.of(16F, 12F), List.of(attacker.getHealth(), victim.getHealth()));
		}

		@Test
		void reconstructionCapsBigHits() {
			LivingEntity mob = mob(RECONSTRUCTION);
			hit(mob, GENERIC, null, 5);
			assertFalse(mob.hasEffect(ModEffects.UNBREAKABLE));
			hit(mob, GENERIC, null, 30);
			assertEquals(5, mob.getHealth());
			assertEquals(60, mob.getEffect(ModEffects.UNBREAKABLE).getDuration());
			assertTrue(level.recorded.contains(ModSounds.TOTEM_USE));
		}

		@Test
		void flyingLetsSurvivalPlayersFlyOnlyWhileItRuns() {
			Player player = spawn(new Player(level), 0), creative = spawn(new Player(level), 0), joining = new Player(level);
			creative.getAbilities().instabuild = creative.getAbilities().mayfly = true;
			for (Player p : List.of(player, creative)) {
				p.addEffect(new MobEffectInstance(FLYING, 1));
				assertTrue(p.mayFly());
				p.getAbilities().flying = true;
				p.tick();
			}
			assertFalse(player.mayFly() || player.getAbilities().flying);
			assertTrue(creative.getAbilities().flying);
			player.addEffect(new MobEffectInstance(FLYING, 200));
			player.removeEffect(FLYING);
			assertFalse(player.mayFly());
			joining.getActiveEffectsMap().put(FLYING, new MobEffectInstance(FLYING, 200));
			level.addFreshEntity(joining);
			assertTrue(joining.mayFly());
		}

		@Test
		void flourishGrowsNearbyPlants() {
			LivingEntity mob = mob(FLOURISH);
			level.setBlockAndUpdate(new BlockPos(0, 64, 1), Blocks.WHEAT.defaultBlockState());
			for (int i = 0; i < 80; i++) mob.tick();
			assertEquals(1, level.getBlockState(new BlockPos(0, 64, 1)).age());
			assertTrue(level.recorded.contains(3009));
		}
	}

	@Nested
	class Mixins {
		/** A pot of the block on a Nucleon Stove at x, with two carrots, after one cooking tick. */
		private CookingPotBlockEntity cooked(int x, Block block) {
			BlockPos pos = new BlockPos(x, 64, 0);
			level.setBlockAndUpdate(pos.below(), BlockRegistry.NUCLEON_STOVE.get().defaultBlockState());
			CookingPotBlockEntity pot = new CookingPotBlockEntity(pos, block.defaultBlockState());
			pot.setLevel(level);
			pot.getInventory().setStackInSlot(0, new ItemStack(CARROT, 2));
			cookingTick(level, pos, pot.getBlockState(), pot);
			return pot;
		}

		private static List<Integer> mealAndCarrots(CookingPotBlockEntity pot) {
			return List.of(pot.getInventory().getStackInSlot(MEAL_SLOT).getCount(), pot.getInventory().getStackInSlot(0).getCount());
		}

		@Test
		void synthesisingPotCooksMoreKeepsIngredientsAndBreaksIntoItsItem() {
			CookingPotRecipe.RECIPES.add(new CookingPotRecipe(List.of(CARROT), new ItemStack(POTATO), new ItemStack(BOWL)));
			Config.STOVE_EXTRA.set(100);
			Config.POT_EXTRA.set(100);
			CookingPotBlockEntity synthesising = cooked(0, BlockRegistry.SYNTHESISING_POT.get()), ordinary = cooked(2, new CookingPotBlock(Block.Properties.of()));
			assertEquals(List.of(2, 2), mealAndCarrots(synthesising));
			assertEquals(List.of(1, 1), mealAndCarrots(ordinary));
			Config.STOVE_EXTRA.set(0);
			Config.POT_EXTRA.set(0);
			assertEquals(List.of(1, 1), mealAndCarrots(cooked(4, BlockRegistry.SYNTHESISING_POT.get())));
			ItemStack item = synthesising.getAsItem();
			assertTrue(item.is(ItemRegistry.SYNTHESISING_POT.get()) && getContainerFromItem(item).is(BOWL));
			takeServingFromItem(item);
			assertEquals(1, getMealFromItem(item).getCount());
			assertFalse(ordinary.getAsItem().is(ItemRegistry.SYNTHESISING_POT.get()));
		}

		@Test
		void synthesisingPotShowsOnlyItsFlameNowAndThen() {
			CookingPotBlockEntity synthesising = cooked(0, BlockRegistry.SYNTHESISING_POT.get()), ordinary = cooked(2, new CookingPotBlock(Block.Properties.of()));
			for (int chance : List.of(1, 6))
				for (CookingPotBlockEntity pot : List.of(synthesising, ordinary)) {
					level.random = fixed(chance);
					animationTick(level, pot.getBlockPos(), pot.getBlockState(), pot);
				}
			assertEquals(List.of(ModParticles.SMALL_ANNIHILATION_FLAME.get(), ParticleTypes.BUBBLE_POP, ParticleTypes.BUBBLE_POP), level.recorded);
		}

		@Test
		void reconstructingBoardAddsFortune() {
			CuttingBoardRecipe.RECIPES.add(new CuttingBoardRecipe(CARROT, IRON_AXE, POTATO, 1));
			ItemStack axe = new ItemStack(IRON_AXE);
			axe.enchant(level.registryAccess().holder(Enchantments.FORTUNE).orElseThrow(), 2);
			Config.BOARD_EXTRA.set(3);
			for (Block board : List.of(BlockRegistry.RECONSTRUCTING_BOARD.get(), new CuttingBoardBlock(Block.Properties.of()))) {
				CuttingBoardBlockEntity entity = new CuttingBoardBlockEntity(BlockPos.ZERO, board.defaultBlockState());
				entity.setLevel(level);
				entity.addItem(new ItemStack(CARROT));
				entity.processStoredItemUsingTool(axe, null);
			}
			assertEquals(List.of(6, 3), level.entities.stream().map(e -> ((ItemEntity) e).getItem().getCount()).toList());
		}

		@Test
		void soulSwordParryWindowFollowsConfigAndIsKeptOnTheStack() {
			Player player = spawn(new Player(level), 0);
			ItemStack sword = new ItemStack(ModItems.SOUL_GREAT_SWORD.get());
			SoulGreatSwordItem item = (SoulGreatSwordItem) sword.getItem();
			player.setItemSlot(EquipmentSlot.MAINHAND, sword);
			player.startUsingItem();
			for (int i = 0; i < 15; i++) player.tick();
			hit(player, GENERIC, null, 1);
			PossessionData.setPossessed(sword, true);
			hit(player, GENERIC, null, 1);
			assertEquals(19, player.getHealth());
			assertTrue(SoulSwordData.isParrySucceeded(sword) && !item.parrySucced);
			Config.SWORD_SKILL_CHANGE.set(false);
			item.timeUsed = item.maxUseDuration();
			hit(player, GENERIC, null, 1);
			item.timeUsed = 0;
			hit(player, GENERIC, null, 1);
			assertEquals(18, player.getHealth());
			assertTrue(item.parrySucced);
		}

		@Test
		void atomAnnihilationStopsCheesingChecks() {
			Cloud_GolemEntity golem = spawn(new Cloud_GolemEntity(null, level), 0);
			golem.setTarget(spawn(new Player(level), 20));
			assertTrue(golem.isTargetCheesing(10, 5));
			golem.target().addEffect(new MobEffectInstance(ATOM_ANNIHILATION, 200));
			assertFalse(golem.isTargetCheesing(10, 5));
		}
	}

	@Nested
	class Items {
		private LivingEntity drink(Item drink, MobEffectInstance... effects) {
			LivingEntity mob = mob();
			for (MobEffectInstance effect : effects) mob.addEffect(effect);
			drink.finishUsingItem(new ItemStack(drink), level, mob);
			return mob;
		}

		@Test
		void drinksReshapeEffects() {
			LivingEntity annihilated = drink(ItemRegistry.ANNIHILATION_DRINK.get(), new MobEffectInstance(MOVEMENT_SPEED, 100, 1), new MobEffectInstance(DAMAGE_BOOST, 100, 4), new MobEffectInstance(POISON, 100, 2));
			assertEquals(List.of(ModEffects.UNBREAKABLE), List.copyOf(annihilated.getActiveEffectsMap().keySet()));
			assertEquals(100, annihilated.getEffect(ModEffects.UNBREAKABLE).getDuration());
			LivingEntity marked = drink(ItemRegistry.BLOODY_MARK.get(), new MobEffectInstance(MOVEMENT_SPEED, 100, 2), new MobEffectInstance(DAMAGE_BOOST, 400, 0), new MobEffectInstance(POISON, 900, 5));
			assertFalse(marked.hasEffect(MOVEMENT_SPEED));
			assertEquals(List.of(400, 2), List.of(marked.getEffect(DAMAGE_BOOST).getDuration(), marked.getEffect(DAMAGE_BOOST).getAmplifier()));
			LivingEntity haunted = drink(ItemRegistry.HAUNTED_DRINK.get(), new MobEffectInstance(MOVEMENT_SPEED, 100, 1), new MobEffectInstance(POISON, 301));
			assertEquals(List.of(200, 200, 1), List.of(haunted.getEffect(MOVEMENT_SPEED).getDuration(), haunted.getEffect(POISON).getDuration(), haunted.getEffect(MOVEMENT_SPEED).getAmplifier()));
			List<Component> tooltip = new ArrayList<>();
			ItemRegistry.HAUNTED_DRINK.get().appendHoverText(null, null, tooltip, null);
			Config.DISABLE_DRINK_EFFECTS.set(true);
			ItemRegistry.HAUNTED_DRINK.get().appendHoverText(null, null, tooltip, null);
			assertEquals(1, tooltip.size());
			assertEquals(300, drink(ItemRegistry.HAUNTED_DRINK.get(), new MobEffectInstance(POISON, 300)).getEffect(POISON).getDuration());
		}

		@Test
		void drinkEdgeRules() {
			int infinite = MobEffectInstance.INFINITE_DURATION;
			LivingEntity marked = drink(ItemRegistry.BLOODY_MARK.get(), new MobEffectInstance(MOVEMENT_SPEED, infinite, 0), new MobEffectInstance(DAMAGE_BOOST, 9000, 1), new MobEffectInstance(ModEffects.UNBREAKABLE, 9000, 1));
			assertEquals(1, marked.getEffect(MOVEMENT_SPEED).getAmplifier());
			assertTrue(!marked.hasEffect(DAMAGE_BOOST) && marked.hasEffect(ModEffects.UNBREAKABLE));
			Config.HAUNTED_DRINK_BLACKLIST.set(List.of("minecraft:slowness"));
			LivingEntity haunted = drink(ItemRegistry.HAUNTED_DRINK.get(), new MobEffectInstance(POISON, infinite), new MobEffectInstance(GLOWING, 0),
					new MobEffectInstance(MOVEMENT_SPEED, infinite), new MobEffectInstance(DAMAGE_BOOST, 72001), new MobEffectInstance(MOVEMENT_SLOWDOWN, 10));
			assertEquals(List.of(12000, infinite, 72001, 10), List.of(haunted.getEffect(POISON).getDuration(), haunted.getEffect(MOVEMENT_SPEED).getDuration(),
					haunted.getEffect(DAMAGE_BOOST).getDuration(), haunted.getEffect(MOVEMENT_SLOWDOWN).getDuration()));
			Config.BLOOD_MARK_BLACKLIST.set(List.of("minecraft:strength"));
			LivingEntity skipped = drink(ItemRegistry.BLOODY_MARK.get(), new MobEffectInstance(MOVEMENT_SPEED, 100, 0), new MobEffectInstance(DAMAGE_BOOST, 900, 3));
			assertEquals(List.of(0, 3), List.of(skipped.getEffect(MOVEMENT_SPEED).getAmplifier(), skipped.getEffect(DAMAGE_BOOST).getAmplifier()));
		}

		@Test
		void cloudGolemBoltsFillGlassBottles() {
			Cloud_GolemEntity golem = spawn(new Cloud_GolemEntity(null, level), 0);
			Player player = spawn(new Player(level), 0), creative = spawn(new Player(level), 0);
			creative.getAbilities().instabuild = true;
			for (Player p : List.of(player, creative)) {
				p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(BOWL));
				p.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(GLASS_BOTTLE, 2));
				hit(p, INDIRECT_MAGIC, golem, 1);
				assertTrue(p.getInventory().items.get(0).is(ItemRegistry.LIGHTNING_BOTTLE.get()));
			}
			assertEquals(List.of(1, 2), List.of(player.getOffhandItem().getCount(), creative.getOffhandItem().getCount()));
			player.getInventory().items.replaceAll(slot -> new ItemStack(CARROT));
			hit(player, INDIRECT_MAGIC, golem, 1);
			assertTrue(level.entities.get(3) instanceof ItemEntity drop && drop.getItem().is(ItemRegistry.LIGHTNING_BOTTLE.get()));
		}

		@Test
		void possessedPropertyReadsTheFlag() {
			for (Item item : List.of(ModItems.SOUL_GREAT_SWORD.get(), ItemRegistry.SOUL_DAGGER.get())) {
				ItemStack stack = new ItemStack(item);
				var property = ItemProperties.getProperty(stack, ResourceLocation.parse("legendary_delicacies:possessed"));
				assertEquals(0, property.unclampedCall(stack, level, null, 0));
				PossessionData.setPossessed(stack, true);
				assertEquals(1, property.unclampedCall(stack, level, null, 0));
			}
		}

		@Test
		void lootModifiersAddToMatchingTables() {
			Registry.registerForHolder(BuiltInRegistries.LOOT_TABLE, ResourceLocation.parse("legendary_delicacies:extra"), new LootTable(List.of(new ItemStack(CARROT))));
			ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
			for (String modifier : List.of("add_item', item: 'legendary_delicacies:soul_dagger", "add_loot_table', loot_table: 'legendary_delicacies:extra"))
				for (String table : List.of("minecraft:chests/simple_dungeon", "minecraft:chests/other"))
					IGlobalLootModifier.DIRECT_CODEC.decode(JsonParser.parseString("{type: 'legendary_delicacies:" + modifier
							+ "', conditions: [{condition: 'neoforge:loot_table_id', loot_table_id: 'minecraft:chests/simple_dungeon'}]}")).apply(loot, new LootContext(level, ResourceLocation.parse(table)));
			assertEquals(List.of(ItemRegistry.SOUL_DAGGER.get(), CARROT), loot.stream().map(ItemStack::getItem).toList());
		}

		@Test
		void thrownKnifeIsDrawnAsItsItemOutOfTheThrowersView() {
			ThrownMonstrousKnifeEntity knife = EntityRegistry.THROWN_MONSTROUS_KNIFE.get().create(level);
			knife.setPos(0, 64, 1);
			knife.setYRot(30);
			knife.yRotO = 10;
			knife.setXRot(20);
			EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
			ItemRenderer items = new ItemRenderer();
			@SuppressWarnings("unchecked")
			var renderer = ((EntityRendererProvider<ThrownMonstrousKnifeEntity>) EntityRenderers.PROVIDERS.get(EntityRegistry.THROWN_MONSTROUS_KNIFE.get())).create(new EntityRendererProvider.Context(dispatcher, items));
			dispatcher.camera = new EntityRenderDispatcher.Camera(spawn(new Player(level), 0));
			renderer.render(knife, 0, 0.5F, new PoseStack(), null, 0);
			assertTrue(items.drawn.isEmpty());
			knife.tickCount = 2;
			renderer.render(knife, 0, 0.5F, new PoseStack(), null, 0);
			ItemRenderer.Drawn drawn = items.drawn.get(0);
			assertTrue(drawn.stack().is(ItemRegistry.KNIGHTS_KNIFE.get()) && drawn.context() == ItemDisplayContext.GROUND);
			assertTrue(new Matrix4f().rotateY((float) Math.toRadians(20 - 90)).rotateZ((float) Math.toRadians(10 - 135)).translate(0, -0.2F, 0).equals(drawn.pose(), 1e-5F));
		}

		@Test
		void bladeSchedulerRunsDueTasksInTickOrder() {
			Player player = spawn(new Player(level), 0);
			List<Integer> ran = new ArrayList<>();
			BladeSpawnScheduler.schedule(player, 0, () -> ran.add(0));
			for (int due = 10; due > 0; due--) {
				int tick = due;
				BladeSpawnScheduler.schedule(player, due, () -> ran.add(tick));
			}
			server.tickServer();
			assertEquals(List.of(0, 1), ran);
			for (int i = 0; i < 9; i++) server.tickServer();
			assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), ran);
		}

		@Test
		void bladeSchedulerCapsAndDrops() {
			List<Integer> ran = new ArrayList<>();
			for (int players = 1; players <= 17; players += 16) {
				for (int i = 0; i < players; i++) {
					Player player = spawn(new Player(level), 0);
					for (int j = 0; j < 40; j++) BladeSpawnScheduler.schedule(player, 1, () -> ran.add(1));
				}
				server.tickServer();
				assertEquals(players == 1 ? 8 : 40, ran.size());
				for (int i = 0; i < 64; i++) server.tickServer();
			}
			assertEquals(32 + 512, ran.size());
			BladeSpawnScheduler.schedule(spawn(new Player(level), 0), 1, () -> ran.add(1));
			server.stopServer();
			server.tickServer();
			assertEquals(544, ran.size());
		}
	}
}
