/*
 * Top-level navigation destination with no parent, titled and printed as Assistance; every
 * instance equals every other by type, matching its constant hash code.
 */
package app.action;

public final class AssistancePage extends NavDestination2 {
    public static final AssistancePage INSTANCE = new AssistancePage();

    @Override
    public final NavDestination2 getParent() {
        return null;
    }

    @Override
    public final String getTitle() {
        return "Assistance";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AssistancePage;
    }

    /**
     * A constant hash keeps all equal instances in the same bucket.
     */
    public final int hashCode() {
        return 1335228741;
    }

    public final String toString() {
        return "Assistance";
    }
}
