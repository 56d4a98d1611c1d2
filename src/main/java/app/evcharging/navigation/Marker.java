package app.evcharging.navigation;

/**
 * The profile navigation coordinator, as the main screen sees it.
 */
public interface Marker {
    /**
     * Takes the profile navigation back to its first page.
     */
    void resetNavigationSetupFlow();
}
