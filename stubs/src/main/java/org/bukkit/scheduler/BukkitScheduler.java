// Stand-in for the server API: runs tasks on a timer thread, counting 20 ticks a second.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Timer timer = new Timer("scheduler", true);

	public void runTaskTimerAsynchronously(JavaPlugin plugin, final Runnable task, long delay, long period) {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		}, delay * 50, period * 50);
	}

	public void cancelTasks() {
		timer.cancel();
	}
}
