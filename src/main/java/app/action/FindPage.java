/*
 * Top-level destination with no parent, titled and printed as Find; all instances are equal by
 * type and share one constant hash code.
 */
package app.action;

public final class FindPage extends NavDestination2 {
    public static final FindPage INSTANCE = new FindPage();

    @Override
    public final NavDestination2 getParent() {
        return null;
    }

    @Override
    public final String getTitle() {
        return "Find";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FindPage;
    }

    public final int hashCode() {
        return 1213650310;
    }

    public final String toString() {
        return "Find";
    }
}
