package dk.brarono.okbilistkit.okapi.auth

class SecretProvider : app.hmac.SecretProvider {

    /**
     * The secret is the fixed app secret followed directly by appId, with no separator between
     * them.
     */
    @Suppress("PrivacyInLogs", "CheckInternal")
    override fun secret(appId: String): String {
        return OKHMACConstants.appSecret + appId
    }
}
