package com.google.android.gms.internal.mlkit_vision_barcode

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Builds serial descriptors for serializers that write a value as one primitive.
 */
object va_2 {
    /**
     * The descriptor of a primitive value of [kind], under [serialName].
     */
    @JvmStatic
    fun a(serialName: String, kind: PrimitiveKind): SerialDescriptor =
        PrimitiveSerialDescriptor(serialName, kind)
}
