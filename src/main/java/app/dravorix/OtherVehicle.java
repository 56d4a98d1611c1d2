package app.dravorix;

/**
 * The choice of a vehicle outside the user's list. Stateless singleton: all instances are equal,
 * the hash is constant and toString gives "other".
 */
public final class OtherVehicle implements VehicleChoice {
    public static final OtherVehicle instance = new OtherVehicle();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof OtherVehicle;
    }

    @Override
    public final int hashCode() {
        return 1_270_373_532;
    }

    @Override
    public final String toString() {
        return "other";
    }
}
