// Bukkit API stand-in.
package org.bukkit.inventory;

public record ItemStack(String name) {
	@Override
	public String toString() {
		return name;
	}
}
