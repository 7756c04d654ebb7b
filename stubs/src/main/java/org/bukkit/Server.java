// Bukkit API stand-in: server, plugin manager and scheduler in one.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long ticks;

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		// Rescheduling the same Runnable replaces its pending run, whereas Bukkit queues a second
		// task.
		tasks.put(task, ticks + delay);
	}

	public void tick() {
		ticks++;
		new LinkedHashMap<>(tasks).forEach((task, due) -> {
			if (due <= ticks) {
				tasks.remove(task);
				task.run();
			}
		});
	}
}
