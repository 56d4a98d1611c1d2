/*
 * Decodes one pairing of a charging location identifier with an integer station value and lets it
 * serve as a cache entry. The cache key is built from the location identifier alone, while
 * equality and hashing use both fields. Two entries for the same location with different station
 * values therefore share a key but are unequal.
 */
package dk.brarono.evcharging.remote.entities.locationatokstation

import app.common.CacheKeyProvider
import app.evcharging.model.EVIdentifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EVLocationAtOKStationInfo(
    @SerialName("locationIdentifier")
    val locationId: EVIdentifier,
    @SerialName("konceptAnlaeg")
    val stationId: Int
) : CacheKeyProvider {
    override fun getCacheKey(): String {
        return locationId.value
    }

    override fun toString(): String =
        "EVLocationAtOKStationInfo(locationId=$locationId, stationId=$stationId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        return other is EVLocationAtOKStationInfo &&
                this.locationId == other.locationId &&
                this.stationId == other.stationId
    }

    /**
     * Mirrors equals by combining both fields: the location hash times 31 plus the station value's
     * hash.
     */
    override fun hashCode(): Int = locationId.hashCode() * 31 + stationId.hashCode()
}
