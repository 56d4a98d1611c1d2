/*
 * Pairs a sized drawable with an extras map derived from the constructor's map. It compares and
 * hashes by both, so instances with equal images and equal extras are equal and share a hash code.
 */
package keyvalue

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2
import cache.SizedDrawable

class Value(
    val image: SizedDrawable,
    map: Map<Any, Any>
) {
    val extras: Map<*, *> = nc_2.c(map)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Value) return false

        if (image != other.image) return false
        if (extras != other.extras) return false

        return true
    }

    override fun hashCode(): Int {
        return image.hashCode() * 31 + extras.hashCode()
    }

    override fun toString(): String {
        return "Value(image=$image, extras=$extras)"
    }
}
