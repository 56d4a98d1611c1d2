package dk.brarono.okbilistkit.components.models.application.identification

/**
 * An unavailable App ID Exception.
 *
 * @property cause The base exception that caused this exception.
 */
internal class AppIdUnavailableException(cause: java.lang.Exception) : java.lang.Exception(cause)
