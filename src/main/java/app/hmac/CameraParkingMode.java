/*
 * A signing mode holding two flags about where the device id is used. Equality and hashing compare
 * both flags, so two instances with the same pair are interchangeable as map keys or in
 * comparisons.
 */
package app.hmac;

public final class CameraParkingMode extends SigningMode {
    public final boolean includeDeviceIdInHmac;
    public final boolean includeDeviceIdInBody;

    public CameraParkingMode(boolean includeDeviceIdInHmac, boolean includeDeviceIdInBody) {
        this.includeDeviceIdInHmac = includeDeviceIdInHmac;
        this.includeDeviceIdInBody = includeDeviceIdInBody;
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof CameraParkingMode)) {
            return false;
        }
        CameraParkingMode other = (CameraParkingMode) p0;
        // The instanceof check also rejects null, so equals(null) returns false.
        return this.includeDeviceIdInHmac == other.includeDeviceIdInHmac
                && this.includeDeviceIdInBody == other.includeDeviceIdInBody;
    }

    @Override
    public final int hashCode() {
        // Combines the two flags as 31 * h1 + h2 using Boolean.hashCode (1231 for true, 1237 for
        // false). For example, (true, false) gives 1231 * 31 + 1237 = 39398.
        int i = Boolean.hashCode(this.includeDeviceIdInHmac) * 31;
        return Boolean.hashCode(this.includeDeviceIdInBody) + i;
    }

    @Override
    public final String toString() {
        // The string uses the ForCameraParking label followed by both flag values, for example
        // ForCameraParking(includeDeviceIdInHmac=true, includeDeviceIdInBody=false).
        return "ForCameraParking(includeDeviceIdInHmac=" + this.includeDeviceIdInHmac + ", includeDeviceIdInBody=" + this.includeDeviceIdInBody + ")";
    }
}
