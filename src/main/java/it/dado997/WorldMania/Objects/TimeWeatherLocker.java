/*
 * Runs a task every tick, starting at once, that holds time and weather still in loaded worlds
 * whose records ask for it. start keeps the single instance in a static field and stop reads it,
 * so start must run before stop.
 */
package it.dado997.WorldMania.Objects;

import it.dado997.WorldMania.BootStrap.Scheduler.RecurringTask;
import it.dado997.WorldMania.Storage.Storages.WorldCollection;
import it.dado997.WorldMania.WorldMania;

import org.bukkit.World;

public class TimeWeatherLocker implements Runnable
{

    private static TimeWeatherLocker instance;
    private WorldMania plugin;
    private RecurringTask task;

    public static void start(WorldMania plugin)
    {
        instance = new TimeWeatherLocker(plugin);
    }

    public static void stop(WorldMania plugin)
    {
        instance.stop();
    }

    public TimeWeatherLocker(WorldMania plugin)
    {
        this.plugin = plugin;
        this.task = plugin.getScheduler().runTaskTimer(this,0,1);
    }

    @Override
    public void run()
    {
        // Filtering on isLoaded first keeps getBukkitWorld non-null inside both loops.
        WorldCollection collection = plugin.getWorlds().filter(CustomWorld::isLoaded);
        collection.filter(CustomWorld::isTimeLocked)
                .forEach((e)->{
                    World world = e.getBukkitWorld();
                    // The server advances time by one each tick, so taking one off keeps it in
                    // place.
                    world.setTime(world.getTime() - 1);
                });

        collection.filter(CustomWorld::isWeatherLocked)
                .forEach(e ->{
                    World world = e.getBukkitWorld();
                    // Adding one each tick cancels that tick's countdown, so the current weather,
                    // and thunder when active, never run out.
                    world.setWeatherDuration(world.getWeatherDuration()+1);
                    if (world.isThundering())
                        world.setThunderDuration(world.getThunderDuration()+1);
                });

    }

    public void stop()
    {
        this.task.stop();
    }
}
