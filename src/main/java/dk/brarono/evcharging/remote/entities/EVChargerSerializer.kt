package dk.brarono.evcharging.remote.entities

import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVPrice
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.evcharging.model.EVIdentifier

internal object EVChargerSerializer: KSerializer<EVCharger> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EVCharger", PrimitiveKind.STRING)

    /**
     * Every connector's power is cleared to 0.0, and connectorId falls back to 0 when the charger
     * has none.
     */
    override fun deserialize(decoder: Decoder): EVCharger {
        // Delegates to the generated serializer, so the wire shape is unchanged; only the
        // connectors are rewritten afterwards.
        val decoded = decoder.decodeSerializableValue(EVCharger.serializer())

        // Built once from the charger's own price fields and shared by every connector.
        val price = EVPrice(
            id = decoded.price.id,
            rates = decoded.price.rates,
            currency = decoded.price.currency,
            version = decoded.price.version
        )

        // Each connector inherits the charger's identifiers, station number and price
        val newConnectors = decoded.connectors.map { it.copy(
            connectorId = decoded.connectorId ?: 0,
            power = 0.0,
            uniqueId = decoded.stationOrEvseKey().value,
            chargerId = EVIdentifier(decoded.evseId),
            evseId = decoded.evseId?.let(::EVIdentifier),
            highlightedSuffix = decoded.evseIdInformation?.highlighted,
            stationNumber = decoded.stationNumber,
            price = price
        )}
        return decoded.withConnectors(ArrayList(newConnectors))
    }

    /**
     * Encodes the value as given; the connector rewrite happens only when decoding.
     */
    override fun serialize(encoder: Encoder, value: EVCharger) {
        encoder.encodeSerializableValue(EVCharger.serializer(), value)
    }
}
