/*
 * Settings destination with a fixed title and the shared root page as its parent. All instances
 * count as equal.
 */
package app.action;

public final class SettingsDestination extends NavDestination2 {
    public static final SettingsDestination INSTANCE = new SettingsDestination();

    @Override
    public final String getTitle() {
        return "Indstillinger";
    }

    @Override
    public final NavDestination2 getParent() {
        // Settings always sits one level directly under the shared root.
        return NavRoute.root;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any SettingsDestination is equal to this one, whatever instance it is.
            if (obj instanceof SettingsDestination) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps the equals contract, since all instances are equal.
        return 1654450997;
    }

    @Override
    public final String toString() {
        return "Settings";
    }
}
