/*
 * Parentless destination titled Mig with no shared instance, so callers construct their own.
 */
package app.action;

public final class MigPage extends NavDestination2 {
    @Override
    public final NavDestination2 getParent() {
        return null;
    }

    @Override
    public final String getTitle() {
        return "Mig";
    }
}
