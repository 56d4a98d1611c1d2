/*
 * Keeps the given SwitchingProvider in its component field and nothing else.
 */
package app.di2;

public final class VehicleModuleProvider {
  public final SwitchingProvider component;

  public VehicleModuleProvider(SwitchingProvider component) {
    this.component = component;
  }
}
