/*
 * Combines the device cache identifier contract and cache clearing with setting and reading the
 * app identifier through Promises.
 */
package dk.brarono.okdevicekit.model.identification.app

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.cache.DeviceCacheUniqueIdentifierProviderInterface

interface AppIdentificationComponentInterface : DeviceCacheUniqueIdentifierProviderInterface, AppIdentificationClearingComponentInterface {

    /**
     * Its Promise carries Unit, so callers get completion only, not the stored value.
     */
    fun setAppId(appId: String): Promise<Unit, Throwable, Any?>

    fun appId(): Promise<String, Throwable, Any?>
}
