/*
 * Serializes VendorName as its constant name string and reads it back with valueOf, which needs an
 * exact, case-sensitive match.
 */
package app.vendor.serialization

import app.logging2.Logger2
import com.google.android.gms.internal.mlkit_vision_barcode.va_2
import dk.brarono.evcharging.home.entities.VendorName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind

object VendorNameSerializer : KSerializer<VendorName> {

    override val descriptor: SerialDescriptor = va_2.a("VendorName", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: VendorName) = encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): VendorName {
        return try {
            VendorName.valueOf(decoder.decodeString())
        } catch (e: IllegalArgumentException) {
            Logger2.AutoStartLogger.log("$e -- VendorName not found, returning VendorName.Other")
            VendorName.Other
        }
    }
}
