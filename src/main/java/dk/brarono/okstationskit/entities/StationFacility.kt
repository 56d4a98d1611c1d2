/*
 * Lists station facilities, each with an integer raw value used in serialized data, a Danish
 * display name and a separate sort order. A custom serializer writes the raw value as an int and
 * maps it back. Any int that matches no entry decodes to unknown instead of failing.
 */
package dk.brarono.okstationskit.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = StationFacility.StationFacilitySerializer::class)
enum class StationFacility(
    val rawValue: Int,
    val displayName: String,
    val order: Int
) {
    /**
     * rawValue and order are independent. ev has rawValue -2 but order 2, which places it after
     * fuel (order 0) and wash (order 1).
     */
    ev(-2, "Opladning", 2),
    unknown(-1, "unknown", 9),
    fuel(0, "Tankning", 0),
    wash(1, "Vask", 1),
    shop(2, "Butik", 4),
    adBlue(3, "AdBlue", 5),
    highway(4, "Motorvej", 7),
    changingTable(5, "Pusleplads", 3),
    bigCar(6, "Stor bil", 8),
    truck(7, "Truck Diesel", 6),
    competitor(8, "Enemy", 10);

    companion object {
        /**
         * Picks uniformly from all eleven entries, including unknown and competitor.
         */
        fun random(): StationFacility = values().random()
    }

    object StationFacilitySerializer : KSerializer<StationFacility> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("StationType", PrimitiveKind.INT)

        /**
         * Example: decoding 6 returns bigCar, while 42 matches no entry and returns unknown.
         */
        override fun deserialize(decoder: Decoder): StationFacility = when (decoder.decodeInt()) {
            unknown.rawValue -> unknown
            ev.rawValue -> ev
            fuel.rawValue -> fuel
            wash.rawValue -> wash
            shop.rawValue -> shop
            adBlue.rawValue -> adBlue
            highway.rawValue -> highway
            changingTable.rawValue -> changingTable
            bigCar.rawValue -> bigCar
            truck.rawValue -> truck
            competitor.rawValue -> competitor
            else -> unknown
        }

        override fun serialize(encoder: Encoder, value: StationFacility) {
            encoder.encodeInt(value.rawValue)
        }
    }
}
