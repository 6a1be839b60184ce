/*
 * Handles clicks in the plugin's GUI inventories, recognized by their localized titles. Clicking
 * certain named items closes the inventory and may run the command in the item's last lore line as
 * the player. Every click inside a matching inventory is cancelled, so items cannot be moved out
 * of it.
 */
package pl.ralravel.listeners;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.ralravel.IWChallenges;
import pl.ralravel.configuration.Cfg;

public class InvGuiListener implements Listener {
	private final IWChallenges plugin;

	public InvGuiListener(IWChallenges iw) {
		plugin = iw;
	}
	
	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent event) {
		String invName = event.getInventory().getName();
		// List and ach headers match by prefix, so any title that begins with them counts. The
		// informations title matches ignoring case, and the header title must match exactly.
		if (invName.equalsIgnoreCase(plugin.getLoc("iwc-info-informations")) || invName.equals(plugin.getLoc("iwc-info-header-gui")) || invName.startsWith(plugin.getLoc("iwc-list-header")) || invName.startsWith(plugin.getLoc("iwc-ach-header"))) {
			plugin.debug("InventoryEvent"+invName);
			
			Player player = (Player) event.getWhoClicked();
			ItemStack item = event.getCurrentItem();
			if (player != null && item != null) {
				ItemMeta meta = item.getItemMeta();
				if (meta != null) {
					String itemName = meta.getDisplayName();
					plugin.debug("InventoryEvent ItemName: "+itemName);
					if (itemName != null) {
						if (itemName.startsWith(plugin.getLoc("iwc-info-header-gui"))) {
							player.closeInventory();
							runLastIfMatch(meta, player, ChatColor.RED+"/"+Cfg.CMD_NAME);
						}
						else if (itemName.equals(plugin.getLoc("iwc-list-previous")) || itemName.equals(plugin.getLoc("iwc-list-next"))
								|| itemName.equals(plugin.getLoc("iwc-ach-previous")) || itemName.equals(plugin.getLoc("iwc-ach-next"))) {
							player.closeInventory();
							runLastIfMatch(meta, player, ChatColor.RED+"/"+Cfg.CMD_NAME);
						}
						else if (itemName.equals(plugin.getLoc("iwc-info-informations"))) {
							player.closeInventory();
						}
						else if (itemName.equals(plugin.getLoc("iwc-ach-header-gui"))) {
							player.closeInventory();
							// Only lore commands that begin with the ACFI subcommand are run from
							// this item; other lines are ignored.
							runLastIfMatch(meta, player, ChatColor.RED+"/"+Cfg.CMD_NAME+" "+Cfg.CMD_ACFI+" ");
						}
					}
				}
			}
			// This runs whatever was clicked, including empty slots and items with no name.
			event.setCancelled(true);
		}
	}
	
	/**
	 * Requires the meta to have lore. Only the last lore line is checked against the coloured
	 * prefix. For example, a red "/" followed by Cfg.CMD_NAME and " 2" dispatches Cfg.CMD_NAME
	 * followed by " 2".
	 */
	public void runLastIfMatch(ItemMeta meta, Player player, String match) {
		String last = meta.getLore().get(meta.getLore().size() - 1);
		if (last.startsWith(match)) {
			// Stripping the colour and then the first character removes the slash, because
			// dispatchCommand takes the command without it.
			String com = ChatColor.stripColor(last).substring(1);
			plugin.debug("Player "+player.getName()+" runs command ["+com+"]");
			Bukkit.getServer().dispatchCommand(player, com);
		}
	}
}
