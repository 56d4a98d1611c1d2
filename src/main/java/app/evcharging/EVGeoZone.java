/*
 * Groups a map display region with the clusters and individual charging locations shown in it.
 * Equality, hashing and the string form all read the same three fields and compare each through
 * its own equals.
 */
package app.evcharging;

import app.barcode.EVLocationCluster;
import app.barcode.EVMapRegion;
import dk.brarono.evcharging.shared.entities.EVChargingLocation;

import java.util.List;

public final class EVGeoZone {
    public final List<EVChargingLocation> chargingLocations;
    public final List<EVLocationCluster> clusters;
    public final EVMapRegion displayRegion;

    public EVGeoZone(EVMapRegion displayRegion, List<EVLocationCluster> clusters, List<EVChargingLocation> chargingLocations) {
        this.displayRegion = displayRegion;
        this.clusters = clusters;
        this.chargingLocations = chargingLocations;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null, because instanceof is false for null, so equals(null) returns false
        // without reading any field.
        if (!(obj instanceof EVGeoZone)) {
            return false;
        }
        EVGeoZone eVGeoZone = (EVGeoZone) obj;
        // List equality is order-sensitive, so the same locations in another order compare
        // unequal. A null field would throw here.
        if (!this.displayRegion.equals(eVGeoZone.displayRegion) || !this.clusters.equals(eVGeoZone.clusters) || !this.chargingLocations.equals(eVGeoZone.chargingLocations)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as 31*(31*region + clusters) + locations; for example, hashes 1, 2 and
        // 3 give 31*(31+2)+3 = 1026.
        return this.chargingLocations.hashCode() + ((this.clusters.hashCode() + (this.displayRegion.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "EVGeoZone(displayRegion=" + this.displayRegion + ", clusters=" + this.clusters + ", chargingLocations=" + this.chargingLocations + ")";
    }
}
