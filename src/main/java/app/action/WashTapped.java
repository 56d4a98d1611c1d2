/*
 * Route value holding a station id and a wash hall number, equal only when both fields match.
 */
package app.action;

public final class WashTapped extends NavRoute {
    public final int stationId;
    public final int washHallNumber;

    public WashTapped(int stationId, int washHallNumber) {
        this.stationId = stationId;
        this.washHallNumber = washHallNumber;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WashTapped)) {
            return false;
        }
        WashTapped washTapped = (WashTapped) obj;
        return this.stationId == washTapped.stationId && this.washHallNumber == washTapped.washHallNumber;
    }

    /**
     * Mixes both fields as washHallNumber + 31 * stationId: station 2 with hall 3 gives 65, while
     * station 3 with hall 2 gives 95, so swapped values do not collide.
     */
    public final int hashCode() {
        return Integer.hashCode(this.washHallNumber) + (Integer.hashCode(this.stationId) * 31);
    }

    public final String toString() {
        return androidx.camera.camera2.internal.r0_2.j("washTapped(stationId=", ", washHallNumber=", this.stationId, this.washHallNumber, ")");
    }
}
