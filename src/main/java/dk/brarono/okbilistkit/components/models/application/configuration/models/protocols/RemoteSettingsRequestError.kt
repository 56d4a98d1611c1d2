/*
 * Errors from a remote settings request: either an API error carrying a numeric code, or unknown.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models.protocols

import dk.brarono.handleable.exception.HandleableException

sealed class RemoteSettingsRequestError: HandleableException() {

    data class definedAPIError(val code: Int): RemoteSettingsRequestError()

    object unknown: RemoteSettingsRequestError()
}
