/*
 * Bundles app id, device id and secret provider; toString prints all three.
 */
package app.hmac

data class HmacGenerator(val appId: String, val deviceId: String, val secretProvider: SecretProvider) {
    override fun toString(): String =
        "OKHMACGenerator(appId=$appId, deviceId=$deviceId, secretProvider=$secretProvider)"
}
