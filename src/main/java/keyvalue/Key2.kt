/*
 * Pairs a string key with an extras map derived from the constructor's map. Equality and the hash
 * code both cover the key and the extras, so two instances match only when both parts are equal.
 */
package keyvalue

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2

class Key2(
    val key: String,
    map: Map<Any, Any>
) {
    val extras: Map<*, *> = nc_2.c(map)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Key2) return false

        if (key != other.key) return false
        if (extras != other.extras) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31 + extras.hashCode()
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }
}
