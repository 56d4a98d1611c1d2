/*
 * Bridges kotlinx serialization to Gson, so the Gson key names sit inside an escaped JSON string
 * value.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import app.bindings.AppContext
import com.google.gson.Gson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Encodes PaymentExtraData as a single JSON string produced by Gson
object PaymentExtraKotlinxSerializer : KSerializer<PaymentExtraData> {
    private val gson = Gson()
    /**
     * The custom getter builds this name from the app package on every read, so AppContext must be
     * ready by then.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(AppContext.getContext().packageName +
            ".PaymentExtraData", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: PaymentExtraData) {
        val jsonValue = gson.toJson(value)
        encoder.encodeString(jsonValue)
    }

    override fun deserialize(decoder: Decoder): PaymentExtraData {
        // The decoded value must itself be a string holding Gson-format JSON, not a nested object.
        return gson.fromJson(decoder.decodeString(), PaymentExtraData::class.java)
    }

}
