/*
 * Holds two nested module classes for the finished view model: BindsModule declares binds, which
 * exposes the view model as a ViewModel, and KeyModule.provide always returns true.
 */
package shape.dk.okbil.pages.microonboarding.finished;

import androidx.lifecycle.ViewModel;

public final class MicroOnboardingFinishedViewModel_HiltModules {
  private MicroOnboardingFinishedViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MicroOnboardingFinishedViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
