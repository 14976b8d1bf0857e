/*
 * Delays blade spawn tasks on the server by keeping one queue per server, ordered by due tick. The
 * post-tick event runs the tasks that are due. The schedule method adds tasks, onServerTick drains
 * a few each tick, and a server's queue is discarded when that server stops.
 */
package net.renlanor.legendary_delicacies.util;

import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Shared server tick scheduler for delayed blade spawn batches.
 */
@EventBusSubscriber(modid = "legendary_delicacies")
public final class BladeSpawnScheduler {
	/**
	 * Due batches beyond this count wait for later ticks instead of all running in one tick.
	 */
	private static final int MAX_BATCHES_PER_TICK = 8;
	private static final int MAX_PENDING_BATCHES_PER_PLAYER = 32;
	private static final int MAX_PENDING_BATCHES_PER_SERVER = 512;
	private static final Comparator<ScheduledBatch> BY_TICK = Comparator.comparingInt(ScheduledBatch::tick);
	private static final Map<MinecraftServer, PriorityQueue<ScheduledBatch>> QUEUES = new IdentityHashMap<>();

	private BladeSpawnScheduler() {
	}

	public static void schedule(Player player, int delay, Runnable task) {
		MinecraftServer server = player.getServer();
		// With no server or a non-positive delay, the task runs immediately inside this call.
		if (server == null || delay <= 0) {
			task.run();
			return;
		}

		PriorityQueue<ScheduledBatch> queue = QUEUES.computeIfAbsent(server, ignored -> new PriorityQueue<>(BY_TICK));
		// A full server queue silently drops the task, so it never runs.
		if (queue.size() >= MAX_PENDING_BATCHES_PER_SERVER) {
			return;
		}

		UUID playerId = player.getUUID();
		int pending = 0;
		for (ScheduledBatch batch : queue) {
			// Stops counting and drops the task as soon as 32 queued batches belong to this
			// player.
			if (batch.playerId().equals(playerId) && ++pending >= MAX_PENDING_BATCHES_PER_PLAYER) {
				return;
			}
		}
		// The due tick is absolute: a delay of 5 at server tick 100 gives 105, which runs on the
		// first post-tick at or after 105.
		queue.add(new ScheduledBatch(server.getTickCount() + delay, playerId, task));
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		PriorityQueue<ScheduledBatch> queue = QUEUES.get(event.getServer());
		if (queue == null) {
			return;
		}

		int currentTick = event.getServer().getTickCount();
		for (int processed = 0; processed < MAX_BATCHES_PER_TICK && !queue.isEmpty()
				&& queue.peek().tick() <= currentTick; processed++) {
			queue.poll().task().run();
		}
		// Removing the emptied queue lets schedule recreate it later through computeIfAbsent.
		if (queue.isEmpty()) {
			QUEUES.remove(event.getServer());
		}
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		QUEUES.remove(event.getServer());
	}

	private record ScheduledBatch(int tick, UUID playerId, Runnable task) {
	}
}
