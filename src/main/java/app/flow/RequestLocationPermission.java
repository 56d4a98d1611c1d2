/*
 * Stateless location-permission request shared through INSTANCE. Any two RequestLocationPermission
 * objects compare equal and return the same constant hash, so an extra instance behaves like the
 * singleton.
 */
package app.flow;

public final class RequestLocationPermission implements PermissionRequest {
    public static final RequestLocationPermission INSTANCE = new RequestLocationPermission();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestLocationPermission)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 836961792;
    }

    @Override
    public final String toString() {
        return "RequestLocationPermission";
    }
}
