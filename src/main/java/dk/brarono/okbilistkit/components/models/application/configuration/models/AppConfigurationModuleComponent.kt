/*
 * Exposes the application configuration module by passing every call straight to the injected
 * RemoteSettingsComponentProtocol, with no caching, transformation or error handling of its own.
 * Results, failures and observation lifetimes therefore come entirely from that component, and the
 * promises it returns are handed back unchanged.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.application.configuration.entities.LocalSettings
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsComponentProtocol
import dk.brarono.okbilistkit.entities.find.MapFilter

class AppConfigurationModuleComponent(
    private val remoteSettingsComponent: RemoteSettingsComponentProtocol
): AppConfigurationModule {

    /**
     * The nullable result is passed through as is, so callers must handle a null value themselves.
     */
    override fun localSettings(): Promise<LocalSettings?, Throwable, Any?> {
        return remoteSettingsComponent.localSettings()
    }

    override fun observeLocalSettings(observerKey: ObserverKey): Promise<LocalSettings, Throwable, Any?> {
        return remoteSettingsComponent.observeLocalSettings(observerKey)
    }

    override fun observeRemoteSettings(observerKey: ObserverKey): Promise<RemoteSettings, Throwable, Any?> {
        return remoteSettingsComponent.observeRemoteSettings(observerKey)
    }

    /**
     * This returns nothing, so callers see new remote settings only through observeRemoteSettings
     * or a later remoteSettings call.
     */
    override fun refreshRemoteSettings() {
        remoteSettingsComponent.refreshRemoteSettings()
    }

    override fun remoteSettings(): Promise<RemoteSettings?, Throwable, Any?> {
        return remoteSettingsComponent.remoteSettings()
    }

    override fun setMapFilterType(mapFilterType: MapFilter) {
        remoteSettingsComponent.setMapFilterType(mapFilterType)
    }
}
