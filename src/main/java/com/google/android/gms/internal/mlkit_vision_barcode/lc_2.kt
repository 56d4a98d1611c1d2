package com.google.android.gms.internal.mlkit_vision_barcode

import app.common.HexEncoder
import java.security.MessageDigest

/**
 * The app's own identifier helper (placed in this package by the shrinker).
 */
object lc_2 {
    /**
     * A stable, anonymous id for [value] (a card number, a user id or an e-mail): the lowercase hex
     * of its SHA-256 digest over UTF-8, so equal inputs give equal ids and the input can't be read
     * back from the id.
     */
    @JvmStatic
    fun b(value: String): String =
        HexEncoder.toHex(MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8)))
}
