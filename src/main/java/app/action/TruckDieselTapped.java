/*
 * Navigation route for a tap on a truck diesel pump, holding the station id and pump number.
 * Equality needs both numbers to match, and the hash combines them, so routes for the same pump
 * land together in hashed collections.
 */
package app.action;

public final class TruckDieselTapped extends NavRoute {
    public final int pumpNumber;
    public final int stationId;

    /**
     * Arguments are station then pump; swapping them gives a different route.
     */
    public TruckDieselTapped(int stationId, int pumpNumber) {
        this.stationId = stationId;
        this.pumpNumber = pumpNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TruckDieselTapped)) {
                return false;
            }
            TruckDieselTapped truckDieselTapped = (TruckDieselTapped) obj;
            // Station differs: not equal, and the pump is never compared.
            if (this.stationId != truckDieselTapped.stationId) {
                return false;
            }
            if (this.pumpNumber == truckDieselTapped.pumpNumber) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Station times 31 plus pump, e.g. station 3, pump 1 gives 93 + 1 = 94; station 0, pump 94
        // gives the same hash but is unequal.
        return Integer.hashCode(this.pumpNumber) + (Integer.hashCode(this.stationId) * 31);
    }

    @Override
    public final String toString() {
        return androidx.camera.camera2.internal.r0_2.j("truckDieselTapped(stationId=", ", pumpNumber=", this.stationId, this.pumpNumber, ")");
    }
}
