package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen;

import dagger.internal.e_2;

/**
 * Supplies the boolean from DriveScreenViewModel_HiltModules.KeyModule.provide(), boxed, through
 * one shared factory instance returned by create().
 */
public final class DriveScreenViewModel_HiltModules_KeyModule_ProvideFactory implements e_2 {

    /**
     * The holder defers building INSTANCE until create() first touches it, and JVM class
     * initialization runs that creation only once.
     */
    public static final class InstanceHolder {
        static final DriveScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriveScreenViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static DriveScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return DriveScreenViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
