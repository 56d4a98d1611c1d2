/*
 * Models a charging station decoded from JSON with kotlinx.serialization, mapping wire keys such
 * as "locationId", "spots" and "kundenr" onto its properties. The connector counts and the outage
 * and access flags are worked out once from the chargers and address when an instance is built.
 * The address strings and the roaming check are recomputed on every read. toChargingLocation
 * reduces the station to the shared EVChargingLocation shape, and createRandom fills the main
 * fields with random data.
 */
package dk.brarono.evcharging.remote.entities

import dk.brarono.evcharging.shared.entities.EVAddress
import dk.brarono.evcharging.shared.entities.EVChargerVisibility
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVLocationSpot
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.evcharging.shared.entities.Price
import dk.brarono.evcharging.shared.entities.Rate
import app.evcharging.model.EVIdentifier as CarPaymentViewModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import app.evcharging.ChargerListSerializer as EVChargerListSerializer
import app.common.DateUtils2.joinWithUuid
import java.util.UUID

/**
 * Properties with defaults may be absent from the JSON. The JsonNames entries accept either
 * camel-case or snake-case keys for the logo URLs. compactOperatorLogoUrl falls back to
 * operatorLogoUrl when not given, so both hold the same URL unless the compact one is supplied.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class EVChargingStation(
    @SerialName("locationId")
    val id: CarPaymentViewModel,
    val source: String,
    val operatorId: String = "",
    val operatorCode: String = "",
    val operatorName: String = "",
    @JsonNames("operatorLogoUrl", "operator_logo_url")
    val operatorLogoUrl: String? = null,
    @JsonNames("compactOperatorLogoUrl", "compact_operator_logo_url")
    val compactOperatorLogoUrl: String? = operatorLogoUrl,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val hasQRCode: Boolean? = false,
    val address: EVAddress,
    @SerialName("spots")
    @Serializable(with = EVChargerListSerializer::class)
    val chargers: List<EVCharger> = emptyList(),
    @SerialName("kundenr")
    val permittedPaymentIds: List<Int> = emptyList(),
    val visibility: EVChargerVisibility = EVChargerVisibility.Visible,
    val visibilityComment: String? = null,
    val chargingSpeed: EVChargingPlugSpeed = EVChargingPlugSpeed.Normal,
    val organizationName: String? = null,
    @SerialName("organization_logo_link")
    val organizationLogoLink: String? = null,
    @SerialName("compact_organization_logo_link")
    val compactOrganizationLogoLink: String? = null,
    val directions: String? = null,
    val geoZoneId: String = "Missing"
) {

    /**
     * The comparison ignores case, so "CLE", "Cle" and "cle" all match.
     */
    val isClever: Boolean = operatorCode.lowercase() == "cle"

    /**
     * Copied from the address at construction, so it won't follow a later change to the address
     * object.
     */
    val okStationId: Int? = address.okStationId

    // Out of order unless some connector reports a status other than unavailable
    val outOfOrder: Boolean = !chargers.flatMap { it.connectors }
        .any { it.status !in listOf(EVChargingStatus.ConnectorStatus.unavailable) }

    /**
     * This is false when the station has no connectors at all, because any() on an empty list is
     * false.
     */
    val hasReceivedConnectorStatuses: Boolean = chargers.flatMap { it.connectors }
        .any { it.status !is EVChargingStatus.ConnectorStatus.unknown }

    val availableConnectors: Int = chargers.flatMap { it.connectors }
        .count {
            // Finishing and reinsertPlug connectors also count as available. For connectors that
            // are available, charging and finishing, the count is 2.
            it.status is EVChargingStatus.ConnectorStatus.available
                || it.status is EVChargingStatus.ConnectorStatus.finishing
                || it.status is EVChargingStatus.ConnectorStatus.reinsertPlug
        }

    /**
     * This equals connectors.size, since both come from the same flatMap over chargers.
     */
    val amountOfConnectors: Int = chargers.flatMap { it.connectors }.size

    val connectors: List<EVConnector> = chargers.flatMap { it.connectors }

    /**
     * A comment of only whitespace counts as no restriction.
     */
    val hasAccessRestriction: Boolean = !visibilityComment.isNullOrBlank()

    /**
     * When the JSON has no geoZoneId, this gives for example "Harbour, Missing".
     */
    val nameAndGeoZoneId: String = "$name, $geoZoneId"

    /**
     * A getter, so it is rebuilt from the address on each access.
     */
    val formatAddress: String
        get() = "${address.road} ${address.number}, ${address.zipcode} ${address.city}"

    /**
     * Missing parts become empty strings, and trim() drops the stray space. A road with no number
     * gives "Road", and when both are missing the result is "".
     */
    val formatAddressLine: String
        get() = "${address.road ?: ""} ${address.number ?: ""}".trim()

    /**
     * An exact, case-sensitive match, so "roaming" is not treated as roaming.
     */
    val isRoaming: Boolean
        get() = source == "Roaming"


    fun toChargingLocation(): EVChargingLocation {
        // Each charger becomes one spot holding its evseId and its connectors' plugs, in the same
        // order.
        val spots = chargers.map { evCharger ->
            EVLocationSpot(evCharger.evseId, evCharger.connectors.map { it.plug })
        }
        // A station with no connectors is passed on as outOfOrder true and hasAvailableConnectors
        // false.
        return EVChargingLocation(
            locationId = id,
            source = EVSource.fromValue(source),
            latitude = latitude,
            longitude = longitude,
            name = name,
            address = address,
            visibility = visibility,
            operatorCode = operatorCode,
            operatorLogoUrl = operatorLogoUrl,
            spots = spots,
            hasAvailableConnectors = availableConnectors > 0,
            outOfOrder = outOfOrder
        )
    }

    companion object {
        fun createRandom(): EVChargingStation {
            val id = CarPaymentViewModel(java.util.UUID.randomUUID().toString())
            // Picks a random EVSource entry and keeps its name as the source string.
            val source = EVSource.entries.toTypedArray().random().name
            val operatorId = joinWithUuid("operatorId")
            val operatorCode = joinWithUuid("operatorCode")
            val operatorName = joinWithUuid("operatorName")
            val name = joinWithUuid("name")
            // nextDouble excludes the upper bound, so 90.0 and 180.0 are never produced.
            val latitude = kotlin.random.Random.nextDouble(-90.0, 90.0)
            val longitude = kotlin.random.Random.nextDouble(-180.0, 180.0)
            val hasQRCode = kotlin.random.Random.nextBoolean()
            val address = EVAddress(joinWithUuid("city"), joinWithUuid("zipcode"), joinWithUuid("road"), joinWithUuid("number"), joinWithUuid(
                "letter"
            ), kotlin.random.Random.nextInt())
            // Between 1 and 20 chargers, each with 1 to 10 connectors and 1 to 4 numeric strings.
            val chargers = (1..(1..20).random()).map {
                // The same four characters end the ten-character EvseIdInformation value and are
                // passed separately as its suffix. Six UUID characters plus these four make the
                // ten.
                val evseIdSuffix = UUID.randomUUID().toString().take(4)
                EVCharger(
                    joinWithUuid("chargingStationId"),
                    joinWithUuid("evseId"),
                    kotlin.random.Random.nextInt(),
                    Price(
                        (1..kotlin.random.Random.nextInt(1, 5)).map { Rate.random() },
                        joinWithUuid("currency"),
                        kotlin.random.Random.nextInt(),
                        joinWithUuid("version")
                    ),
                    (1..((1..10).random())).map { EVConnector.createRandom() },
                    (1..((1..4).random())).map { kotlin.random.Random.nextInt().toString() },
                    kotlin.random.Random.nextInt(),
                    EvseIdInformation(UUID.randomUUID().toString().take(6) + evseIdSuffix, evseIdSuffix)
                )
            }
            val permittedPaymentIds = (1..((1..4).random())).map { kotlin.random.Random.nextInt() }
            val visibility = EVChargerVisibility.entries.random()
            val chargingSpeed = EVChargingPlugSpeed.entries.random()
            val visibilityComment = joinWithUuid("visibilityComment")
            // Fields not passed here keep their defaults. The logo URLs, organization fields and
            // directions stay null, and geoZoneId stays "Missing".
            return EVChargingStation(
                id = id,
                source = source,
                operatorId = operatorId,
                operatorCode = operatorCode,
                operatorName = operatorName,
                name = name,
                latitude = latitude,
                longitude = longitude,
                hasQRCode = hasQRCode,
                address = address,
                chargers = chargers,
                permittedPaymentIds = permittedPaymentIds,
                visibility = visibility,
                visibilityComment = visibilityComment,
                chargingSpeed = chargingSpeed,
            )
        }
    }
}
