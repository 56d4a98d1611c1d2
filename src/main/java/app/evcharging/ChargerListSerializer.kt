/*
 * Converts a list of chargers to and from serialized form by handing each element to
 * EVChargerSerializer through a standard ListSerializer. Decoding and encoding use the same
 * element serializer.
 */
package app.evcharging

import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import vz.e_2
import dk.brarono.evcharging.remote.entities.EVCharger as EVChargerSerializable
import dk.brarono.evcharging.remote.entities.EVChargerSerializer

internal object ChargerListSerializer : KSerializer<List<EVChargerSerializable>> {
    override val descriptor: SerialDescriptor = va_2.a("ListEVCharger", e_2.j)

    /**
     * A new ListSerializer is built on every call. Deserialize and serialize both wrap the same
     * EVChargerSerializer.
     */
    override fun deserialize(decoder: Decoder): List<EVChargerSerializable> =
        decoder.decodeSerializableValue(ListSerializer(EVChargerSerializer))

    override fun serialize(encoder: Encoder, value: List<EVChargerSerializable>) =
        encoder.encodeSerializableValue(ListSerializer(EVChargerSerializer), value)
}
