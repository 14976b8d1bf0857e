// Stand-in for FML's FMLClientSetupEvent.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Enqueued tasks only pile up in a list in this stub and never run, whereas FML runs them on the
 * main thread.
 */
public class FMLClientSetupEvent extends Event implements IModBusEvent {
	public List<Runnable> work = new ArrayList<>();
	public void enqueueWork(Runnable task) { work.add(task); }
}
