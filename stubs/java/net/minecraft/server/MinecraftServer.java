// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	private ServerLevel overworld = new ServerLevel(this);
	private int tickCount;
	public ServerLevel overworld() { return overworld; }
	public int getTickCount() { return tickCount; }
	public void stopServer() { NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this)); }
	/**
	 * NeoForge also posts ServerTickEvent.Pre first; this posts only Post.
	 */
	public void tickServer() { tickCount++; overworld.tick(); NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this)); }
}
