/*
 * Fetches remote application settings from the API and returns a promise at once, which is settled
 * later from an async block. The response is checked in a fixed order: an error first, then a
 * value, then a catch-all. Each path settles the promise once and then stops.
 */
package dk.brarono.okbilistkit.components.models.application

import app.network.retrofit.RetroPromise
import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsRequestError
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsRequestProtocol
import dk.brarono.okbilistkit.entities.application.settings.RemoteSettingsResponse
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class RemoteSettingsRequestComponent(
    private val apiCreator: OkWrapper
) : ApiComponent(), RemoteSettingsRequestProtocol {

    interface GetCloudApplicationSettings {
        fun getCloudApplicationSettings(): RetroPromise
    }

    override fun remoteSettings(): Promise<RemoteSettings, Throwable, Any?> {
        val promise = Promise<RemoteSettings, Throwable, Any?>()

        async {
            val response = request<RemoteSettingsResponse>(apiCreator.getCloudApplicationSettings())

            // Handle error
            response.errorOrNull?.let { error: APIDictionaryComponentError? ->
                when (error) {
                    is APIDictionaryComponentError.definedApiError -> {
                        // Only API-defined errors keep their code; every other error kind is
                        // reported as unknown.
                        promise.returnError(RemoteSettingsRequestError.definedAPIError(error.code))
                    }
                    else -> {
                        promise.returnError(RemoteSettingsRequestError.unknown)
                    }
                }
                // Returning here skips the success checks, so an error response never also settles
                // with a value.
                return@async
            }

            // Handle success
            response.valueOrNull?.let { settingsResponse ->
                @Suppress("FoldInitializerAndIfToElvis")
                settingsResponse.remoteSettings?.let { settings ->
                    // Return success
                    promise.returnValue(settings)
                    return@async
                }
                // A response that has no remoteSettings is reported as unknown and marked as
                // handled.
                promise.returnError(RemoteSettingsRequestError.unknown.apply { isHandled = true })
                return@async
            }

            // Ensure promise returns
            promise.returnError(RemoteSettingsRequestError.unknown.apply { isHandled = true })
        }

        // The caller gets the promise before the request has finished.
        return promise
    }
}
