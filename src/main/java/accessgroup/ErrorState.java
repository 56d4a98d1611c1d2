/*
 * Holds an access-group error state carrying one flag, isRetryLoading, with value equality: two
 * instances are equal exactly when their flags match, and the hash depends on the flag alone.
 */
package accessgroup;

import app.bindingadapters.AccessGroupState;
import app.chargers.ChargerUtils;

public final class ErrorState extends AccessGroupState {
    public final boolean isRetryLoading;

    public ErrorState(boolean isRetryLoading) {
        this.isRetryLoading = isRetryLoading;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; any other object must be an ErrorState with the
        // same flag.
        if (this != obj) {
            if (obj instanceof ErrorState) {
                ErrorState errorState = (ErrorState) obj;
                if (this.isRetryLoading == errorState.isRetryLoading) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isRetryLoading);
    }

    @Override
    public final String toString() {
        return ChargerUtils.concatBoolean("Error(isRetryLoading=", ")", this.isRetryLoading);
    }
}
