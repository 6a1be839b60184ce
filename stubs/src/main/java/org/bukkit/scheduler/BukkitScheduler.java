// Stand-in for the server API: runs tasks on a timer thread, counting 20 ticks a second. A task runs
// holding the server's lock, which stands for the main thread: the host holds it while it handles a line.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Timer timer = new Timer("scheduler", true);

	public void runTaskTimer(JavaPlugin plugin, final Runnable task, long delay, long period) {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (Bukkit.getServer()) {
					task.run();
				}
			}
		}, delay * 50, period * 50);
	}

	public void cancelTasks() {
		timer.cancel();
	}
}
