package com.google.android.gms.internal.mlkit_vision_barcode

import java.security.MessageDigest

/**
 * The app's hashing helper (minified name): turns a value that identifies a person or a card
 * (e-mail, user id, card number) into a stable id that does not show it.
 */
object lc_2 {
    /** SHA-256 of [value]'s UTF-8 bytes, as lower-case hex. */
    @JvmStatic
    fun b(value: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
