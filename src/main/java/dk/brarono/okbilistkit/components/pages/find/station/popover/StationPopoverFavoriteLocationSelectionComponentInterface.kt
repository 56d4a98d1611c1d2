/*
 * Contract supplying the station popover's favorite locations as a promise of a list, failing with
 * Throwable.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation

interface StationPopoverFavoriteLocationSelectionComponentInterface {
    fun favoriteLocations(): Promise<List<FavoriteLocation>, Throwable, Any?>

}
