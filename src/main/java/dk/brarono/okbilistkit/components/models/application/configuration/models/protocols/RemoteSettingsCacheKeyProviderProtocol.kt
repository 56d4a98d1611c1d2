/*
 * Supplies the string key under which remote settings are cached.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models.protocols

interface RemoteSettingsCacheKeyProviderProtocol {

    fun remoteSettingsCacheKey(): String
}
