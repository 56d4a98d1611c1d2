/*
 * Turns the outcome of a remote settings request into deprecation actions on the injected
 * AppDeprecationActionDelegate. A success tells the delegate the app is not deprecated, and an API
 * error with a matched code reports the app as deprecated or blocked. Any other error leaves the
 * delegate untouched, so earlier deprecation state is neither set nor cleared.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models.deprecation

import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettingsResult
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsRequestError
import dk.brarono.okbilistkit.components.models.application.deprecation.AppDeprecationActionDelegate
import dk.brarono.okdevicekit.entities.AppDeprecation

class AppDeprecationHandler(
    private val actionDelegate: AppDeprecationActionDelegate
): RemoteAppSettingsDeprecationDelegate {

    override fun handleRemoteAppSettingsResult(result: RemoteSettingsResult) {
        when (result) {
            RemoteSettingsResult.success -> {
                actionDelegate.handleNonDeprecation()
            }
            is RemoteSettingsResult.error -> {
                // An unknown error carries no code, so it triggers no action.
                when (result.error) {
                    RemoteSettingsRequestError.unknown -> Unit
                    is RemoteSettingsRequestError.definedAPIError -> {
                        // Codes other than 30001 (deprecated) and 30002 (blocked, with no message of
                        // its own) are ignored.
                        when (result.error.code) {
                            30001 -> {
                                actionDelegate.handleDeprecation(AppDeprecation.deprecated())
                            }
                            30002 -> {
                                // Blocked is reported with a null message, so the delegate gets no
                                // text from the response.
                                actionDelegate.handleDeprecation(AppDeprecation.blocked(
                                    message = null
                                ))
                            }
                        }
                    }
                }
            }
        }
    }

}
