// Stand-in: org.bukkit.scheduler.BukkitTask.
package org.bukkit.scheduler;

public class BukkitTask {
    private final int id;
    final Runnable task;
    final long period;
    long next;
    volatile boolean cancelled;

    BukkitTask(int id, Runnable task, long next, long period) {
        this.id = id;
        this.task = task;
        this.next = next;
        this.period = period;
    }

    public int getTaskId() { return id; }
    public boolean isCancelled() { return cancelled; }
    /**
     * Only sets a flag; Bukkit cancels through the scheduler.
     */
    public void cancel() { cancelled = true; }
}
