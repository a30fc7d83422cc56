package it.dado997.WorldMania.Utils.slf4j.event;

/**
 * Receives logging events.
 */
public interface LoggingEventAware {

    /**
     * Called with each logging event sent to this receiver.
     */
    public void log(LoggingEvent event);
}
