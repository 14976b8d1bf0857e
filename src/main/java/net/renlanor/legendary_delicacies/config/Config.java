/*
 * Declares the mod's common config: three switches, five bounded integers and three lists of
 * effect ids. All of them are defined on one shared builder and frozen into SPEC. Static fields
 * start up in source order, so the builder exists before any define call, and SPEC is built only
 * after every value is added. The three blacklist checks share one lookup, which turns an effect
 * into its registry id string and searches the matching list.
 */
package net.renlanor.legendary_delicacies.config;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Defaults: cleanup off, sword skill change on, disable_drink_effects off.
     */
    public static final ModConfigSpec.BooleanValue
            FLAWLESS_ONE_TIME_CLEANUP = BUILDER.define("flawless_one_time_cleanup", false),
            SWORD_SKILL_CHANGE = BUILDER.define("sword_skill_change", true),
            DISABLE_DRINK_EFFECTS = BUILDER.define("disable_drink_effects", false);
    /** Extra fortune levels of the board, percent chances of the stove and the pot, parry windows in ticks. */
    public static final ModConfigSpec.IntValue
            BOARD_EXTRA = BUILDER.defineInRange("board_extra", 1, 0, 10),
            STOVE_EXTRA = BUILDER.defineInRange("stove_extra", 50, 0, 100),
            POT_EXTRA = BUILDER.defineInRange("pot_extra", 25, 0, 100),
            PARRY_TIME = BUILDER.defineInRange("parry_time", 10, 0, 72000),
            PARRY_TIME_POSSESSED = BUILDER.defineInRange("parry_time_possessed", 20, 0, 72000);
    /** Effect ids, such as "minecraft:poison". */
    public static final ModConfigSpec.ConfigValue<List<? extends String>>
            FLAWLESS_BLACKLIST = BUILDER.defineListAllowEmpty("flawless_blacklist", List.of(), id -> id instanceof String),
            BLOOD_MARK_BLACKLIST = BUILDER.defineListAllowEmpty("bloody_mark_blacklist", List.of(), id -> id instanceof String),
            HAUNTED_DRINK_BLACKLIST = BUILDER.defineListAllowEmpty("haunted_drink_blacklist", List.of(), id -> id instanceof String);

    public static final ModConfigSpec SPEC = BUILDER.build();

    public static boolean isFlawlessBlacklisted(Holder<MobEffect> effect) {
        return isListed(FLAWLESS_BLACKLIST, effect);
    }

    public static boolean isBloodMarkBlacklisted(Holder<MobEffect> effect) {
        return isListed(BLOOD_MARK_BLACKLIST, effect);
    }

    public static boolean isHauntedDrinkBlacklisted(Holder<MobEffect> effect) {
        return isListed(HAUNTED_DRINK_BLACKLIST, effect);
    }

    /**
     * An effect missing from the registry has no key and counts as not listed. Otherwise its id,
     * e.g. "minecraft:slowness", must equal an entry exactly.
     */
    private static boolean isListed(ModConfigSpec.ConfigValue<List<? extends String>> list, Holder<MobEffect> effect) {
        ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(effect.value());
        return id != null && list.get().contains(id.toString());
    }
}
