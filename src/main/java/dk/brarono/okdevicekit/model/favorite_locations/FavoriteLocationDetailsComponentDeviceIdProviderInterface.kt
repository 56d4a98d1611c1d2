/*
 * Supplies the device identifier as a Promise whose first type argument is String.
 */
package dk.brarono.okdevicekit.model.favorite_locations

import dk.brarono.componentkit3.Promise

interface FavoriteLocationDetailsComponentDeviceIdProviderInterface {

    fun deviceId(): Promise<String, Throwable, Any?>
}
