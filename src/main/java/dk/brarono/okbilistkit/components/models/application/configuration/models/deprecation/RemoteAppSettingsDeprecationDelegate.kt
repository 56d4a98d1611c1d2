/*
 * Callback contract for reacting to a remote settings request result, such as deprecation.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models.deprecation

import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettingsResult

interface RemoteAppSettingsDeprecationDelegate {

    fun handleRemoteAppSettingsResult(result: RemoteSettingsResult)
}
