/*
 * Stores the given SwitchingProvider in its component field, with no other behavior.
 */
package app.di2;

public final class ParkingModuleProvider {
  public final SwitchingProvider component;

  public ParkingModuleProvider(SwitchingProvider component) {
    this.component = component;
  }
}
