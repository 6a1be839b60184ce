// Stand-in for the server API: the owner of an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
