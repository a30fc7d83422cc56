/*
 * A handle for a repeating task. Calling stop cancels the task so that it does not run again.
 */
package it.dado997.WorldMania.BootStrap.Scheduler;

@FunctionalInterface
public interface RecurringTask {

    void stop();
}
