/*
 * Holds two nested modules for DebugMenuViewModel: an abstract binds method that exposes it as a
 * ViewModel, and a key provider that always returns true.
 */
package shape.dk.okbil.pages.frontpage;

import androidx.lifecycle.ViewModel;

public final class DebugMenuViewModel_HiltModules {
  private DebugMenuViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DebugMenuViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
