package dk.brarono.evcharging.remote.entities.spots

import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.shared.entities.EVLocalSpotDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only directions, visibilityComment, hasQrCode and okStationId may be missing from the payload;
 * any other missing key makes decoding fail.
 */
@Serializable
data class EVSpotsDTO(
    val locationId: EVIdentifier,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val directions: String? = null,
    val address: EVAddressDTO,
    val visibility: String,
    val visibilityComment: String? = null,
    val chargingSpeed: EVChargingPlugSpeed,
    val source: String,
    val operatorId: String,
    val operatorCode: String,
    val operatorName: String,
    val hasQrCode: Boolean? = null,
    /** The OK station the location stands at, under the same key as EVChargingLocation's. */
    @SerialName("konceptAnlaeg") val okStationId: Int? = null,
    val spots: List<EVLocalSpotDTO>
)
