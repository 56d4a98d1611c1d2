/*
 * Navigation route for a map tap that carries a list of charging location ids. Equality and hash
 * are handed to the list, so two routes match when their lists hold equal ids in the same order.
 */
package app.action;

import java.util.ArrayList;

public final class MapTapped extends NavRoute {
    public final ArrayList chargingLocationIds;

    /**
     * The given list is stored as is, so later changes to it change this route's equality and
     * hash; it must not be null because equals and hashCode call it.
     */
    public MapTapped(ArrayList arrayList) {
        this.chargingLocationIds = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MapTapped)) {
                return false;
            }
            MapTapped otherTapped = (MapTapped) obj;
            if (!this.chargingLocationIds.equals(otherTapped.chargingLocationIds)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.chargingLocationIds.hashCode();
    }

    @Override
    public final String toString() {
        return "mapTapped(chargingLocationIds=" + this.chargingLocationIds + ")";
    }
}
