package it.dado997.WorldMania.Utils.Task;

/**
 * The periods of the UpdateEvent timer, in ticks.
 */
public enum UpdateTime {

    TICK(1),
    SEC(20);

    private final int ticks;

    UpdateTime(int ticks) {
        this.ticks = ticks;
    }

    public int getTicks() {
        return ticks;
    }
}
