/*
 * Holds two nested module classes tied to DriveScreenViewModel; none of the three classes can be
 * instantiated from outside.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen;

import androidx.lifecycle.ViewModel;

public final class DriveScreenViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Abstract binding from the concrete DriveScreenViewModel to the ViewModel type.
         */
        public abstract ViewModel binds(DriveScreenViewModel driveScreenViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always returns true; the key factory reads this value.
         */
        public static boolean provide() {
            return true;
        }
    }

    private DriveScreenViewModel_HiltModules() {
    }
}
