package dk.brarono.okbilistkit.components.models.messages.di

/**
 * Holds the name used to look up the base URL for injection.
 */
object UserCommunicationServiceNamedInjection {
    const val UserCommunicationServiceBaseUrl = "UserCommunicationServiceBaseUrl"
}
