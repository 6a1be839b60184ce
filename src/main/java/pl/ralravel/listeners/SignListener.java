/*
 * Lets players create and use challenge signs while Cfg.USE_SIGNS is set. On creation, a first
 * line of "[challenge]" is checked against the island-world restriction and the permission, then
 * recoloured. It becomes dark blue when the second line passes isDigit or is "all", and red
 * otherwise. Right-clicking a dark blue challenge sign completes that challenge id, or every
 * loaded challenge for "all".
 */
package pl.ralravel.listeners;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import pl.islandworld.api.IslandWorldApi;
import pl.ralravel.IWChallenges;
import pl.ralravel.configuration.Cfg;
import pl.ralravel.entity.Challenge;

public class SignListener implements Listener {
	private static IWChallenges plugin;
	
	public SignListener(IWChallenges plug) {
		plugin = plug;
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		if (!Cfg.USE_SIGNS) return;
		Player player = event.getPlayer();
		if (player != null) {
			// Ignores case, so "[CHALLENGE]" also counts as a challenge sign.
			boolean challengeSign = event.getLine(0).equalsIgnoreCase("[challenge]");
			// When limited to the island world, challenge signs placed elsewhere are rejected before
			// the permission check.
			if (Cfg.ONLY_ISLANDWORLD && challengeSign && !IslandWorldApi.getIslandWorld().equals(player.getWorld())) {
				plugin.showError(player, plugin.getLoc("iwc-error-cha-world")); 
				return;
			}
			// Players without this permission get an error only for challenge signs; ordinary
			// signs are left alone.
			if (player.hasPermission("islandworld.challenges.signcreate")) {
				if (challengeSign) {
					 if (!plugin.isDigit(event.getLine(1)) && !event.getLine(1).equals("all")) {
						player.sendMessage(ChatColor.RED+plugin.getLoc("iwc-sign-second"));
						// A sign with an invalid second line is still placed but marked red, so
						// the interaction handler, which looks for dark blue, never acts on it.
						event.setLine(0, ChatColor.RED+"[challenge]");
					}
					else {
						player.sendMessage(ChatColor.YELLOW+plugin.getLoc("iwc-sign-created"));
						// It is written capitalised, which still matches the case-insensitive
						// check in onSignInteraction.
						event.setLine(0, ChatColor.DARK_BLUE+"[Challenge]");
					}
				}
			}
			else if (challengeSign) {
				plugin.showError(player, plugin.getLoc("iwc-sign-perm-create"));
			}
		}
	}
	
	@EventHandler
	public void onSignInteraction(PlayerInteractEvent e) {
		if (!Cfg.USE_SIGNS) return;
		Block b = e.getClickedBlock();
		Player p = e.getPlayer();
		Action a = e.getAction();
						
		// Interactions without a clicked block, such as clicks in the air, stop here.
		if (a == null || b == null || p == null) return;
		if (a == Action.RIGHT_CLICK_BLOCK && (b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN)) {
			Sign sign = (Sign)b.getState();
			if (sign.getLine(0).equalsIgnoreCase(ChatColor.DARK_BLUE+"[challenge]")) {
				if (Cfg.ONLY_ISLANDWORLD && !IslandWorldApi.getIslandWorld().equals(p.getWorld())) {
					plugin.showError(p, plugin.getLoc("iwc-error-cha-world"));
					return;
				}
				if (p.hasPermission("islandworld.challenges.signuse")) {
					if (sign.getLine(1).equals("all")) {
						// For "all", completeChallenge is called once per challenge, in the order
						// getChallenges returns them.
						for (Challenge cha : plugin.getChallenges()) {
							plugin.completeChallenge(p, cha.getId());
						}
					}
					else if (plugin.isDigit(sign.getLine(1))) {
						// The line is parsed only after plugin.isDigit accepts it.
						plugin.completeChallenge(p, Integer.valueOf(sign.getLine(1)));
					}
					else {
						plugin.showError(p, plugin.getLoc("iwc-sign-unknown"));
					}
				}
				else {
					plugin.showError(p, plugin.getLoc("iwc-sign-perm-use"));
				}
			}
		}
	}
}
