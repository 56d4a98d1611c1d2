/*
 * Route marker whose instances all compare equal by type and share one constant hash code, so any
 * copy matches the shared INSTANCE in sets and maps.
 */
package app.action;

public final class ChargingStationOnLocation extends NavRoute {
    public static final ChargingStationOnLocation INSTANCE = new ChargingStationOnLocation();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ChargingStationOnLocation);
    }

    public final int hashCode() {
        return -1440822995;
    }

    public final String toString() {
        return "ChargingStationOnLocation";
    }
}
