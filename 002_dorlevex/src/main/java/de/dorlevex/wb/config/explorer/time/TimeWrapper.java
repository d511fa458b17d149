package de.dorlevex.wb.config.explorer.time;

/**
 * A date pattern of the calendar node in the configuration explorer,
 * dragged onto dimensions, keys and time key loaders.
 */
public class TimeWrapper {

  private String _pattern = null;

  public TimeWrapper(String pattern) {
    _pattern = pattern;
  }

  public String getPattern() {
    return _pattern;
  }

  public String toString() {
    return _pattern;
  }

}
