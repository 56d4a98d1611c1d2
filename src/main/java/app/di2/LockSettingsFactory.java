package app.di2;

/**
 * Binding 18 of the view-model scope: the lock settings page's factory. The lock settings screen
 * and the home-charger onboarding's store build the charger's access controller from the graph
 * reached through it.
 */
public final class LockSettingsFactory {
  public final SwitchingProvider3 component;

  public LockSettingsFactory(SwitchingProvider3 component) {
    this.component = component;
  }
}
