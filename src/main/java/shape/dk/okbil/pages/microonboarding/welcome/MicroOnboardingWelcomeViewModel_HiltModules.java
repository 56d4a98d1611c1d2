/*
 * Declares the welcome view model's modules: BindsModule.bind takes
 * MicroOnboardingWelcomeViewModel.Factory and returns Object rather than a ViewModel, and
 * KeyModule.provide always returns true.
 */
package shape.dk.okbil.pages.microonboarding.welcome;

public final class MicroOnboardingWelcomeViewModel_HiltModules {
  private MicroOnboardingWelcomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract Object bind(MicroOnboardingWelcomeViewModel.Factory factory);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
