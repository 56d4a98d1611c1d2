package app.di2;

/**
 * Binding 20 of the view-model scope: the home-charger onboarding page's factory. The onboarding
 * view model reaches the graph and, through the view-model scope, the lock settings factory
 * (binding 18) through it.
 */
public final class OnboardingFactory {
  public final SwitchingProvider3 component;

  public OnboardingFactory(SwitchingProvider3 component) {
    this.component = component;
  }
}
