/*
 * Extends the device cache validity update-check contract with a call that reports as a Boolean
 * whether the app updated.
 */
package dk.brarono.okbilistkit.components.models.application

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.cache.validity.DeviceCacheValidityUpdateCheckProviderInterface

interface UpdatesComponentInterface : DeviceCacheValidityUpdateCheckProviderInterface {
    fun checkAppDidUpdate(): Promise<Boolean, Throwable, Any?>
}
