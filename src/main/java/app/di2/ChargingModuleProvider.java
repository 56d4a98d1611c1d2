/*
 * Keeps the given SwitchingProvider in its public component field and has no other behavior.
 */
package app.di2;

public final class ChargingModuleProvider {
  public final SwitchingProvider component;

  public ChargingModuleProvider(SwitchingProvider component) {
    this.component = component;
  }
}
