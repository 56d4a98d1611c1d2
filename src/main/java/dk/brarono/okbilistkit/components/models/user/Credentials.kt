package dk.brarono.okbilistkit.components.models.user

/**
 * Email and password provided by the user.
 */
data class Credentials(val email: String, val password: String) : UserPasswordProviderResult()
