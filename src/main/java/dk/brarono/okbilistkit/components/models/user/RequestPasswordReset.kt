package dk.brarono.okbilistkit.components.models.user

/**
 * Request to reset the password.
 */
internal data object RequestPasswordReset : UserPasswordProviderResult()
