/*
 * Declares two callbacks that each take the affected Device: one after a favourite location is
 * updated, one after it is deleted.
 */
package dk.brarono.okdevicekit.model.favorite_locations

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device

interface FavoriteLocationDetailsServiceProviderInterface {

    fun updatedFavoriteLocation(device: Device): Promise<Any?, Throwable, Any?>

    fun deletedFavoriteLocation(device: Device): Promise<Any?, Throwable, Any?>
}
