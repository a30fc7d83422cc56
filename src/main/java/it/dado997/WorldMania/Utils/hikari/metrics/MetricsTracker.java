package it.dado997.WorldMania.Utils.hikari.metrics;

/**
 * Deprecated IMetricsTracker implementation that declares no members of its own.
 */
@Deprecated
public class MetricsTracker implements IMetricsTracker {
}
