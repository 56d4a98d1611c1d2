package app.di2;

/**
 * Assisted factory of the car's "onboarding required" screen, handed to the car's main screen; the
 * screens are built by their callers from the graph that {@code parent} holds, so it keeps only
 * the provider it came from.
 */
public final class OnboardingRequiredScreenFactory {
  public final SwitchingProvider parent;

  public OnboardingRequiredScreenFactory(SwitchingProvider parent) {
    this.parent = parent;
  }
}
