// Stand-in: org.bukkit.scheduler.BukkitScheduler, sync tasks by ticks and async ones on a thread pool.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "async task");
        t.setDaemon(true);
        return t;
    });
    private long tick;
    private int ids;

    /**
     * The plugin argument is ignored here, so a disabled plugin can still schedule; Bukkit refuses
     * to schedule for a plugin that is not enabled.
     */
    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(task, 1, -1); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(task, delay, -1); }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period));
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        BukkitTask t;
        synchronized (this) { t = new BukkitTask(++ids, task, 0, -1); }
        pool.execute(() -> { if (!t.cancelled) task.run(); });
        return t;
    }

    private synchronized BukkitTask schedule(Runnable task, long delay, long period) {
        BukkitTask t = new BukkitTask(++ids, task, tick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    /** Stand-in: one server tick; runs the sync tasks that are due, on the calling (main) thread. */
    public void heartbeat() {
        List<BukkitTask> due = new ArrayList<>();
        synchronized (this) {
            tick++;
            tasks.removeIf(t -> t.cancelled);
            for (BukkitTask t : tasks) if (t.next <= tick) due.add(t);
        }
        for (BukkitTask t : due) {
            if (t.cancelled) continue;
            try {
                t.task.run();
            } catch (Throwable e) {
                // A failing sync task is printed and the loop goes on to the next due task.
                e.printStackTrace();
            }
            synchronized (this) {
                if (t.period > 0) t.next = tick + t.period;
                else tasks.remove(t);
            }
        }
    }

    /** Stand-in: stops the async pool (the server stops). */
    public void shutdown() { pool.shutdown(); }
}
