/*
 * Navigation route for a tap on a fuel pump, holding the station id and pump number. Two values
 * are equal only when both numbers match, and the hash mixes both, so these routes work as map
 * keys.
 */
package app.action;

public final class FuelTapped extends NavRoute {
    public final int pumpNumber;
    public final int stationId;

    /**
     * Arguments come station first, then pump, even though the fields are declared the other way
     * round.
     */
    public FuelTapped(int stationId, int pumpNumber) {
        this.stationId = stationId;
        this.pumpNumber = pumpNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FuelTapped)) {
                return false;
            }
            FuelTapped fuelTapped = (FuelTapped) obj;
            // Station is checked first; a different station returns false without looking at the
            // pump.
            if (this.stationId != fuelTapped.stationId) {
                return false;
            }
            if (this.pumpNumber == fuelTapped.pumpNumber) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Station weighted by 31 plus pump, e.g. station 2, pump 5 gives 5 + 62 = 67.
        return Integer.hashCode(this.pumpNumber) + (Integer.hashCode(this.stationId) * 31);
    }

    @Override
    public final String toString() {
        return androidx.camera.camera2.internal.r0_2.j("fuelTapped(stationId=", ", pumpNumber=", this.stationId, this.pumpNumber, ")");
    }
}
