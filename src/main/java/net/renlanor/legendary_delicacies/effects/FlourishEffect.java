/*
 * Makes bonemealable blocks around the entity grow, as a server-side effect tick. Offsets within
 * Manhattan distance 3 are built once. Each pass checks up to 16 of them, starting at a window
 * that moves with the entity's tick count and id. A pass stops at the first block that accepts
 * bonemeal. Higher amplifiers shorten the pass interval.
 */
package net.renlanor.legendary_delicacies.effects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FlourishEffect
        extends MobEffect {
    private static final int SCAN_RADIUS = 3;
    private static final int MAX_AMPLIFIER = 5;
    private static final int MAX_CHECKS_PER_PASS = 16;
    private static final BlockPos[] SCAN_OFFSETS;

    static {
        var offsets = new ArrayList<BlockPos>();
        // withinManhattan yields a reused mutable position, so each is made immutable before
        // storing. Radius 3 gives 63 offsets.
        for (var offset : BlockPos.withinManhattan(BlockPos.ZERO, SCAN_RADIUS, SCAN_RADIUS, SCAN_RADIUS)) {
            offsets.add(offset.immutable());
        }
        SCAN_OFFSETS = offsets.toArray(BlockPos[]::new);
    }

    public FlourishEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        var level = livingEntity.level();
        if (level instanceof ServerLevel serverLevel) {
            var pos = livingEntity.getOnPos();
            // Clamping the amplifier to 0..5 and flooring at 5 gives intervals of 20, 10, then 5
            // ticks for amplifier 2 and above.
            var interval = Math.max(5, 20 >> Math.min(Math.max(amplifier, 0), MAX_AMPLIFIER));
            var checks = Math.min(MAX_CHECKS_PER_PASS, SCAN_OFFSETS.length);
            // Each pass scans the next slice of offsets, staggered per entity
            var start = Math.floorMod(livingEntity.tickCount / interval * checks + livingEntity.getId(), SCAN_OFFSETS.length);
            for (var i = 0; i < checks; i++) {
                // The modulo wraps the window, so 16 checks over 63 offsets cover the whole area
                // in about four passes.
                var targetPos = pos.offset(SCAN_OFFSETS[(start + i) % SCAN_OFFSETS.length]);
                var state = serverLevel.getBlockState(targetPos);
                // The first valid plant ends the pass whether the success roll passes or not, so
                // at most one plant is bonemealed per pass.
                if (state.getBlock() instanceof BonemealableBlock plant) {
                    if (!plant.isValidBonemealTarget(serverLevel, targetPos, state)) continue;
                    if (plant.isBonemealSuccess(serverLevel, livingEntity.getRandom(), targetPos, state)) {
                        serverLevel.levelEvent(3009, targetPos, 0);
                        plant.performBonemeal(serverLevel, livingEntity.getRandom(), targetPos, state);
                    }
                    return true;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
        // This must match the interval formula in applyEffectTick, or the window step would drift
        // from the real pass rate.
        var interval = Math.max(5, 20 >> Math.min(Math.max(amplifier, 0), MAX_AMPLIFIER));
        return tickCount % interval == 0;
    }
}
