package dk.brarono.okbilistkit.components.models.user.shared_login

/**
 * Keeps the consumer app's shared login session in step with the logged-in user.
 */
interface SharedLoginComponentInterface {

    /**
     * Makes sure that the shared login session is created if it doesn't exist
     * and a user is logged in, then starts keeping the session in sync with
     * user logins and logouts.
     */
    fun initialize()
}
