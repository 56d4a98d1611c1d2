package com.google.android.gms.internal.mlkit_vision_barcode

import app.common.HexEncoder
import java.security.MessageDigest

/**
 * The app's own PIN helper (placed in this package by the shrinker).
 */
object qd_2 {
    /**
     * The hash of a card PIN that is sent instead of the PIN: the lowercase hex of its SHA-256
     * digest over UTF-8.
     */
    @JvmStatic
    fun a(pinCode: String): String =
        HexEncoder.toHex(MessageDigest.getInstance("SHA-256").digest(pinCode.toByteArray(Charsets.UTF_8)))
}
