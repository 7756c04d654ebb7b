// Bukkit API stand-in.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public record Player(UUID getUniqueId, PlayerInventory getInventory, List<String> permissions, PrintStream out) implements CommandSender {
	public void sendMessage(String message) {
		out.println(message);
	}

	/**
	 * No op or default permissions here, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
