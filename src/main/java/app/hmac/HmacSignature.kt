/*
 * Signature, device id and timestamp; toString prints each under OKHMAC.
 */
package app.hmac

data class HmacSignature(val signature: String, val deviceId: String, val timestamp: Long) {
    override fun toString(): String =
        "OKHMAC(signature=$signature, deviceId=$deviceId, timestamp=$timestamp)"
}
