/*
 * Declares a cache for the app identifier that can persist a String, read it back as a
 * String-typed Promise, and clear it.
 */
package dk.brarono.okdevicekit.model.identification.app

import dk.brarono.componentkit3.Promise

interface AppIdentificationCacheComponentInterface {
    fun persistAppid(appId: String): Promise<Any?, Throwable, Any?>
    fun cachedAppId(): Promise<String, Throwable, Any?>
    fun clearCache(): Promise<Any?, Throwable, Any?>
}
