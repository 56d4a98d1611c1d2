package app.di2;

/**
 * Assisted factory handed to the car map screen beside its presenter factory; the screen builds
 * its template itself, so it keeps only the provider it came from.
 */
public final class EVChargerMapTemplateFactory {
  public final SwitchingProvider parent;

  public EVChargerMapTemplateFactory(SwitchingProvider parent) {
    this.parent = parent;
  }
}
