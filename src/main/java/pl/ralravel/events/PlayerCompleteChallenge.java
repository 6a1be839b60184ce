/*
 * A custom Bukkit event that carries the player and the completed challenge id. The same static
 * handler list is returned by getHandlers and by the static getHandlerList that Bukkit needs for
 * registration.
 */
package pl.ralravel.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public final class PlayerCompleteChallenge extends Event {
    private final static HandlerList handlers = new HandlerList();
    private Player chaplayer;
    private int challengeId;
    
	public PlayerCompleteChallenge(Player player, int chaid) {
		this.chaplayer = player;
		this.challengeId = chaid;
	}
	
	public Player getPlayer() {
		return this.chaplayer;
	}
	
	public int getChallengeId() {
		return this.challengeId;
	}

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
