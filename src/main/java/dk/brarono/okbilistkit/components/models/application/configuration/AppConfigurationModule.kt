/*
 * Declares how callers read, refresh and observe local and remote settings through promises, and
 * how they set the map filter type.
 */
package dk.brarono.okbilistkit.components.models.application.configuration

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okbilistkit.entities.find.MapFilter
import app.common.ObserverKey

/**
 * Defines interface for app configuration module
 */
interface AppConfigurationModule {
    // Local settings result
    fun localSettings() : Promise<*, *, *>
    // Remote settings result
    fun remoteSettings() : Promise<RemoteSettings?, Throwable, Any?>
    fun refreshRemoteSettings()
    /**
     * Each observer is identified by an ObserverKey; unlike remoteSettings, the returned promise
     * leaves all three type parameters unspecified.
     */
    fun observeLocalSettings(observerKey: ObserverKey) : Promise<*, *, *>
    fun observeRemoteSettings(observerKey: ObserverKey) : Promise<*, *, *>

    fun setMapFilterType(mapFilterType: MapFilter)
}
