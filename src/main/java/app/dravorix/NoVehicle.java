/*
 * Singleton VehicleChoice that VehicleChoice maps to the other-vehicle label and id.
 */
package app.dravorix;

public final class NoVehicle implements VehicleChoice {
    public static final NoVehicle instance = new NoVehicle();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every NoVehicle counts as equal, matching the fixed hashCode and the single shared
        // instance.
        if (!(obj instanceof NoVehicle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -424961831;
    }

    @Override
    public final String toString() {
        return "none";
    }
}
