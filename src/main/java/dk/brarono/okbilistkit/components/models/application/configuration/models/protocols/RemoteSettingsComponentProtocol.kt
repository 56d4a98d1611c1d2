/*
 * Contract for the component that holds local and remote settings. One-off reads return nullable
 * values, and observe methods take an ObserverKey and return non-null values.
 * refreshRemoteSettings returns no result, and setMapFilterType changes the local map filter.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models.protocols

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.entities.LocalSettings
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okbilistkit.entities.find.MapFilter

interface RemoteSettingsComponentProtocol {

    fun localSettings(): Promise<LocalSettings?, Throwable, Any?>

    fun observeLocalSettings(observerKey: ObserverKey): Promise<LocalSettings, Throwable, Any?>

    fun observeRemoteSettings(observerKey: ObserverKey): Promise<RemoteSettings, Throwable, Any?>

    fun refreshRemoteSettings()

    fun remoteSettings(): Promise<RemoteSettings?, Throwable, Any?>

    fun setMapFilterType(mapFilter: MapFilter)
}
