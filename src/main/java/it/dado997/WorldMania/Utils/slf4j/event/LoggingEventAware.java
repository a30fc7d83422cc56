/*
 * Callback interface for code that takes SLF4J logging events one at a time.
 */
package it.dado997.WorldMania.Utils.slf4j.event;

import org.slf4j.event.LoggingEvent;

/**
 * Receives logging events.
 */
public interface LoggingEventAware {

    public void log(LoggingEvent event);
}
