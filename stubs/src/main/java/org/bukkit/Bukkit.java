// Bukkit API stand-in.
package org.bukkit;

public final class Bukkit {
	public static Server server;

	/**
	 * Returns the Server, unlike Bukkit, which returns a BukkitScheduler.
	 */
	public static Server getScheduler() {
		return server;
	}
}
