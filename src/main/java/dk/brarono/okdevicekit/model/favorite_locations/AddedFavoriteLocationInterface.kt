/*
 * Declares one callback that takes the Device whose favourite location was added and answers with
 * a Promise.
 */
package dk.brarono.okdevicekit.model.favorite_locations

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device

interface AddedFavoriteLocationInterface {
    fun addedFavoriteLocation(device: Device): Promise<Any?, Throwable, Any?>
}
