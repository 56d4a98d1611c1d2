package dk.brarono.okbilistkit.components.models.user.forgot_password

/**
 * Provide email used for forgot password
 */
interface CachedEmailProviderForNewPassword {

    fun saveEmailLocally(email: String)

    /**
     * Undoes saveEmailLocally, so the saved email should not be read back afterwards.
     */
    fun clearCachedEmail()

    /**
     * Returns the cached email, or null if it could not be read
     */
    fun getCachedEmail(): String?
}
