/*
 * Turns an index into one of four demo mode notifications on the settings feature builder,
 * packaged as a Runnable.
 */
package dk.brarono.okbilistkit.features;

/**
 * Runs one of the builder's callbacks, chosen by the case index.
 */
public final class AppFeatureDispatcher implements Runnable {
    public final int caseIndex;
    public final AppFeatureBuilder builder;

    public AppFeatureDispatcher(AppFeatureBuilder builder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.builder = builder;
    }

    /**
     * Fetches the settings builder each time run is called, not when the dispatcher is created.
     */
    @Override
    public final void run() {
        // Indexes 0 to 2 select unavailable, disabled and enabled; any other value, such as 3 or
        // -1, falls to the default and reports demo mode as available.
        switch (this.caseIndex) {
            case 0:
                builder.getSettingsFeatureBuilder().appDemoModeBecameUnavailable();
                return;
            case 1:
                builder.getSettingsFeatureBuilder().appDemoModeDisabled();
                return;
            case 2:
                builder.getSettingsFeatureBuilder().appDemoModeEnabled();
                return;
            default:
                builder.getSettingsFeatureBuilder().appDemoModeBecameAvailable();
        }
    }
}
