/*
 * Top-level destination with no parent whose title Forside differs from its toString text
 * Frontpage, so the two are not interchangeable; all instances compare equal.
 */
package app.action;

public final class FrontpagePage extends NavDestination2 {
    public static final FrontpagePage INSTANCE = new FrontpagePage();

    @Override
    public final NavDestination2 getParent() {
        return null;
    }

    @Override
    public final String getTitle() {
        return "Forside";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FrontpagePage;
    }

    public final int hashCode() {
        return -842531701;
    }

    public final String toString() {
        return "Frontpage";
    }
}
