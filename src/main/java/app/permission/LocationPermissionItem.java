/*
 * Represents the location permission entry, always titled "Location", as a value that is compared
 * and hashed only by its locationPermission.
 */
package app.permission;

public final class LocationPermissionItem extends PermissionItem {

    public final Availability2 locationPermission;

    public LocationPermissionItem(final Availability2 locationPermission) {
        this.locationPermission = locationPermission;
    }

    @Override
    public final String getTitle() {
        return "Location";
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LocationPermissionItem) {
                LocationPermissionItem otherItem = (LocationPermissionItem) other;
                // locationPermission must be non-null, because equals and hashCode call methods on
                // it directly.
                if (locationPermission.equals(otherItem.locationPermission)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // A fixed seed plus the field's hash, so two items whose locationPermission values are
        // equal get equal hashes.
        int result = 806778571;
        result += locationPermission.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Location(id=Location, locationPermission=" + locationPermission + ")";
    }
}
