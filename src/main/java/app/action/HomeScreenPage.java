/*
 * Top-level destination with no parent whose title HomeScreen differs from its toString text
 * Default, so logs show a different name; all instances compare equal.
 */
package app.action;

public final class HomeScreenPage extends NavDestination2 {
    public static final HomeScreenPage INSTANCE = new HomeScreenPage();

    @Override
    public final NavDestination2 getParent() {
        return null;
    }

    @Override
    public final String getTitle() {
        return "HomeScreen";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HomeScreenPage;
    }

    public final int hashCode() {
        return -1075198124;
    }

    public final String toString() {
        return "Default";
    }
}
