/*
 * A deprecated class that implements HikariCP's IMetricsTracker and declares no members of its
 * own.
 */
package it.dado997.WorldMania.Utils.hikari.metrics;

import com.zaxxer.hikari.metrics.IMetricsTracker;

@Deprecated
public class MetricsTracker implements IMetricsTracker {
}
