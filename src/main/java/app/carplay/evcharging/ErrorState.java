/*
 * Stateless UI state for errors: any two ErrorState objects compare equal, all hash to one fixed
 * constant, and each prints as Error, so the shared INSTANCE is all callers need.
 */
package app.carplay.evcharging;

public final class ErrorState extends UiState {

    public static final ErrorState INSTANCE = new ErrorState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 630006902;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
