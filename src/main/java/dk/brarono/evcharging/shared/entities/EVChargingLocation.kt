/*
 * Models one charging location as a serializable record: id, source, coordinates, address,
 * operator and organization branding, and its spots. The transient runtime flags are left out of
 * the serialized form and fall back to their defaults when decoded. Cache key, equality and hash
 * all come from the location id's value, so two copies that differ only in status flags count as
 * the same location. A companion factory builds a location with random spots at a fixed
 * coordinate.
 */
package dk.brarono.evcharging.shared.entities

import com.google.android.gms.maps.model.LatLng
import app.common.CacheKeyProvider
import app.common.DateUtils2
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonNames
import app.evcharging.model.EVIdentifier
import app.evcharging.model.EVIdentifierSerializer

@Serializable
data class EVChargingLocation(
    @SerialName("locationId")
    @Serializable(with = EVIdentifierSerializer::class) val locationId: EVIdentifier,
    val source: EVSource = EVSource.OK,
    @SerialName("konceptAnlaeg") val okStationId: Int? = null,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val address: EVAddress? = null,
    val chargingSpeed: EVChargingPlugSpeed = EVChargingPlugSpeed.Normal,
    val visibility: EVChargerVisibility? = null,
    val visibilityComment: String? = null,
    val operatorCode: String = "",
    @JsonNames("operatorLogoUrl", "operator_logo_url")
    val operatorLogoUrl: String? = null,
    @JsonNames("compactOperatorLogoUrl", "compact_operator_logo_url")
    val compactOperatorLogoUrl: String? = operatorLogoUrl,
    val organizationName: String = "",
    val organizationLogoLink: String? = null,
    val compactOrganizationLogoLink: String? = null,
    val spots: List<EVLocationSpot> = emptyList(),
    // Runtime state; not part of the serialized form.
    @Transient val hasAvailableConnectors: Boolean? = null,
    @Transient val outOfOrder: Boolean? = null,
    @Transient val hasReceivedConnectorStatuses: Boolean = false,
    @Transient val isRestricted: Boolean = false,
    @Transient val eta: String? = null,
) : CacheKeyProvider {

    /**
     * Computed once per instance from source, so copy with a new source recomputes it.
     */
    val isRoaming: Boolean = this.source == EVSource.Roaming

    override fun getCacheKey(): String = this.locationId.value

    /**
     * True only when visibilityComment has non-whitespace text; null, "" and "   " all give false.
     */
    val hasAccessRestriction: Boolean = visibilityComment.isNullOrBlank() == false

    fun toLatLng() : LatLng = LatLng(latitude, longitude)

    // Locations are identified by their id alone.
    override fun equals(other: Any?): Boolean = locationId.value == (other as? EVChargingLocation)?.locationId?.value

    /**
     * Hashes the same id string that equals compares, so sets and maps hold one entry per location
     * id.
     */
    override fun hashCode(): Int = locationId.value.hashCode()

    companion object {
        fun createRandom() : EVChargingLocation {
            val id = EVIdentifier(UUID.randomUUID().toString())
            val speed = EVChargingPlugSpeed.Normal
            val source = EVSource.OK
            val lat = 55.6563
            val lng = 12.6036
            // Spot and plug counts are each drawn from 1 to 8, and plugs are picked independently,
            // so one spot can repeat a plug type; a spotCount of 3 maps indices 0, 1 and 2.
            val spotCount = (1..8).random()
            val spots = (0..<spotCount).map {
                val evseId = DateUtils2.joinWithUuid("evseId", "-")
                val plugCount = (1..8).random()
                val plugs = (0..<plugCount).map { EVPlug.entries.toTypedArray().random() }
                EVLocationSpot(
                    evseId = evseId,
                    connectorTypes = plugs
                )
            }
            // Only the id, position, speed, source, spots and two status flags are set here; every
            // other field keeps its default, and the name is left empty.
            return EVChargingLocation(
                locationId = id,
                latitude = lat,
                longitude = lng,
                name = "",
                chargingSpeed = speed,
                hasAvailableConnectors = true,
                outOfOrder = false,
                source = source,
                spots = spots
            )
        }
    }
}
