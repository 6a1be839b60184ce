// Stand-in for the server API: an inventory of slots, a player's own or a screen that a plug-in
// opens. What a player's inventory gains or loses goes to the server's output.
package org.bukkit.inventory;

import org.bukkit.Bukkit;

public class Inventory {
	private static final int MAX_STACK = 64;
	private final ItemStack[] slots;
	private final String title;
	private final String owner;

	/** owner: the player's name for a player's own inventory, else null. */
	public Inventory(int size, String title, String owner) {
		this.slots = new ItemStack[size];
		this.title = title;
		this.owner = owner;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	/** Fills similar stacks, then empty slots; what does not fit is dropped, as no caller keeps it. */
	public void addItem(ItemStack... items) {
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int pass = 0; pass < 2 && amount > 0; pass++) {
				for (int slot = 0; slot < slots.length && amount > 0; slot++) {
					ItemStack stack = slots[slot];
					if (pass == 0 ? !items[i].isSimilar(stack) : stack != null) continue;
					if (stack == null) {
						stack = slots[slot] = items[i].clone();
						stack.setAmount(0);
					}
					int moved = Math.min(amount, MAX_STACK - stack.getAmount());
					stack.setAmount(stack.getAmount() + moved);
					amount -= moved;
				}
			}
			log("+", items[i], items[i].getAmount() - amount);
		}
	}

	/** Takes the amount of each item from similar stacks, as much as there is. */
	public void removeItem(ItemStack... items) {
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (!items[i].isSimilar(slots[slot])) continue;
				int taken = Math.min(amount, slots[slot].getAmount());
				slots[slot].setAmount(slots[slot].getAmount() - taken);
				if (slots[slot].getAmount() == 0) slots[slot] = null;
				amount -= taken;
			}
			log("-", items[i], items[i].getAmount() - amount);
		}
	}

	private void log(String sign, ItemStack item, int amount) {
		if (owner != null && amount > 0) Bukkit.getServer().print("[inventory of " + owner + "] " + sign + amount + " " + item.getType() + ":" + item.getData().getData());
	}
}
