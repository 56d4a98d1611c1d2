/*
 * Models a remote settings request outcome as a closed set: either one shared success object, or
 * an error carrying its RemoteSettingsRequestError.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.entities

import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsRequestError

/**
 * Defines request result types
 */
sealed class RemoteSettingsResult {
    object success : RemoteSettingsResult() {}
    data class error(val error: RemoteSettingsRequestError) : RemoteSettingsResult()
}
