// Bukkit API stand-in.
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[41];
	private int heldItemSlot;

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	/**
	 * No 0–8 check here, unlike Bukkit.
	 */
	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}
}
