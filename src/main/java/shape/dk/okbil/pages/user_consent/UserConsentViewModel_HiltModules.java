/*
 * Holds two nested modules for UserConsentViewModel: KeyModule, whose provide always returns true,
 * and BindsModule, which declares the view model as a ViewModel binding. Private constructors stop
 * instantiation.
 */
package shape.dk.okbil.pages.user_consent;

import androidx.lifecycle.ViewModel;

public final class UserConsentViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private UserConsentViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(UserConsentViewModel viewModel);
    }
}
