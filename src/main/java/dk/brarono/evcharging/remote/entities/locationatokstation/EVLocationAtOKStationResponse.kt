/*
 * Holds the decoded list of location-to-station entries together with an optional etag, and
 * compares by value over both.
 */
package dk.brarono.evcharging.remote.entities.locationatokstation

import kotlinx.serialization.Serializable

@Serializable
class EVLocationAtOKStationResponse(
    val chargingLocationsAtOKStationInfo: List<EVLocationAtOKStationInfo>,
    val etag: String?
) {
    override fun toString(): String =
        "EVLocationAtOKStationResponse(chargingLocationsAtOKStationInfo=$chargingLocationsAtOKStationInfo, etag=$etag)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        // List equality is order-sensitive, so the same entries in a different order make the
        // responses unequal.
        return other is EVLocationAtOKStationResponse &&
                this.chargingLocationsAtOKStationInfo == other.chargingLocationsAtOKStationInfo &&
                this.etag == other.etag
    }

    /**
     * A null etag adds 0; otherwise its hash is added to 31 times the list hash.
     */
    override fun hashCode(): Int = chargingLocationsAtOKStationInfo.hashCode() * 31 +
            (etag?.hashCode() ?: 0)
}
