/*
 * Only holds the SwitchingProvider it receives, in its component field.
 */
package app.di2;

public final class WashModuleProvider {
  public final SwitchingProvider component;

  public WashModuleProvider(SwitchingProvider component) {
    this.component = component;
  }
}
