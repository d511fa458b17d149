/*
 * Shared read view of a task entry: its pattern string and whether it is active.
 */
package de.dorlevex.xml.data.cron;

public interface CronTask {
  String getPattern();
  boolean isActive();
}
