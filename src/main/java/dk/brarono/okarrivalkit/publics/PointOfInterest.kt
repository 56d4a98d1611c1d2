/*
 * Describes a point of interest by id, kind, location and thresholds, while the generated copy and
 * toString still use all four fields.
 */
package dk.brarono.okarrivalkit.publics

import app.location2.GeoLocation

public data class PointOfInterest(
    val id: String,
    val key: PointOfInterestKey,
    val location: GeoLocation,
    val arrivalThreshold: ArrivalThreshold
) {
    // Points of interest are identified by their id alone.
    override fun equals(other: Any?): Boolean {
        return if (other is PointOfInterest) this.id == other.id
        else super.equals(other)
    }

    /**
     * Hashes the id alone so that hashing stays consistent with equals.
     */
    override fun hashCode(): Int {
        return this.id.hashCode()
    }
}
