package dk.brarono.evcharging.shared.entities

import app.common.GenericDateSerializer
import common.joinWithUuid
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.evcharging.model.EVIdentifier
import app.evcharging.model.EVPlugSerializer
import java.util.Date
import java.util.UUID
import kotlin.random.Random

/**
 * Status, chargerId, evseId, highlightedSuffix and price are transient, so after decoding they
 * always hold their defaults; status is then unknown. A missing globalEvseId gets a fresh random
 * uniqueId, so two such decodes of identical data are never equal.
 */
@Serializable
data class EVConnector(
    val connectorId: Int = -1,
    val power: Double = 0.0,
    @Serializable(EVPlugSerializer::class)
    @SerialName("type")
    val plug: EVPlug = EVPlug.OtherType,
    @Transient
    val status: ConnectorStatus = ConnectorStatus.unknown,

    /**
     * **DO NOT use for displaying**. Can be used to "guarantee" uniqueness if no `stationNumber`
     * is set, as it is unique across all connectors.
     */
    @SerialName("globalEvseId")
    val uniqueId: String = UUID.randomUUID().toString(),

    @Transient
    val chargerId: EVIdentifier = EVIdentifier(null),

    @Transient
    val evseId: EVIdentifier? = null,

    @Transient
    val highlightedSuffix: String? = null,

    /**
     * A list of all the SP keys for public charging networks that have access to the station
     * through this connector.
     */
    @SerialName("kundenr")
    val permittedPaymentIds: List<Int> = emptyList(),

    /**
     * Two connectors may have the same station number, and the only reliable way to check
     * uniqueness is to use [uniqueId]
     */
    val stationNumber: Int? = null,
    @Transient
    val price: EVPrice = EVPrice.EMPTY,
    val pricePerKwhInOere: Int? = null,
    val priceId: Int? = null, // id of the price package associated with the connector
    val priceStartTime: Long? = null,
    val chargingSpeed: EVChargingPlugSpeed? = EVChargingPlugSpeed.Normal,
    val accessGroupIdentifier: String? = null,
    /**
     * If [accessGroupIdentifier] is not null, this is the immutable identifier of the access group.
     */
    val accessGroupImmutableIdentifier: String? = null,
    @Serializable(GenericDateSerializer::class)
    val accessGroupEndTime: Date? = null,
) {
    // Serialized, but derived from the status and plug unless the payload sets them
    val canStartCharging: Boolean = status.isUsable()
    /**
     * Computed once when the instance is constructed, so copy(plug = ...) recomputes it, while a
     * decoded payload carrying acdc keeps that value instead.
     */
    val acdc: EVPlug.ACDC = plug.acdc

    /**
     * Station number can be null and it would always be good to at least display the connector id
     * if anything. So this function handles the missing data. And a zero *value* (i.e. `0`) is
     * also treated as a correctly set station number.
     *
     * Used for display, so it can be used to identify connector in forms and such.
     *
     * **Notes:**
     * > Two connectors may have the same station number, and the only reliable way to check
     * uniqueness is to use [uniqueId]
     */
    val effectiveStationNumber: Int
        get() = stationNumber ?: connectorId

    companion object {
        /**
         * StationNumber is always 1..99 here, so effectiveStationNumber never falls back to
         * connectorId. Power lies in [0, 1), and permittedPaymentIds always has 10 entries that
         * may be negative or repeated. EvseId and the price id fields keep their defaults.
         */
        fun createRandom(): EVConnector {
            return EVConnector(
                connectorId = (1..99).random(),
                power = Random.nextDouble(),
                plug = EVPlug.entries.toTypedArray().random(),
                status = ConnectorStatus.allStatuses.random(),
                uniqueId = "uniqueId".joinWithUuid(),
                chargerId = EVIdentifier(UUID.randomUUID().toString()),
                permittedPaymentIds = List(10) { Random.nextInt() },
                stationNumber = (1..99).random(),
                price = EVPrice(
                    id = Random.nextInt(),
                    rates = List((1..20).random()) { Rate.random() },
                    currency = EVPrice.DEFAULT_CURRENCY,
                    version = "2021-11-15T12:16:40.4104474+00:00",
                ),
                chargingSpeed = EVChargingPlugSpeed.entries.random(),
            )
        }
    }
}
