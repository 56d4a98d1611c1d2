package dk.brarono.okbilistkit.components.models.messages.di

/**
 * Marks the version 1 user communication service.
 */
@Retention(AnnotationRetention.BINARY)
annotation class UserCommunicationServiceV1
