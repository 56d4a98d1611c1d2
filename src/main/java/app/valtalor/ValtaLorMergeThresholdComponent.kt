/*
 * Supplies the station merge distance to OKValtaLorMergeThresholdProviderProtocol callers from the
 * app's remote settings, answering a promise once those settings arrive.
 */
package app.valtalor

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okstationskit.models.helpers.OKValtaLorMergeThresholdProviderProtocol

class ValtaLorMergeThresholdComponent(applicationSettingsComponent: AppConfigurationModule) : Component(), OKValtaLorMergeThresholdProviderProtocol {
    val settings = applicationSettingsComponent

    /**
     * The threshold of the remote settings arrives through the returned promise; a missing
     * threshold falls back to 240 m.
     */
    override fun valtaLorMergeThresholdInMeters(): Promise<Any?, Throwable, Any?> {
        return Promise<Any?, Throwable, Any?>().apply {
            async {
                // Only a delivered value answers the promise: for example, a threshold of 150
                // becomes 150.0. A value that isn't RemoteSettings fails the cast.
                settings.remoteSettings().onValue({ remoteSettings ->
                    returnValue((remoteSettings as RemoteSettings?)?.stationMergeThresholdInMeters?.toDouble() ?: 240.0)
                }, dispatcher)
            }
        }
    }

}
