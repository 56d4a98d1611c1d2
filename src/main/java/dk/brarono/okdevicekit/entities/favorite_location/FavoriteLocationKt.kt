@file:JvmName("FavoriteLocationKt")

package dk.brarono.okdevicekit.entities.favorite_location

import android.content.Context
import dk.brarono.okdevicekit.entities.R
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation.FavoriteLocationType
import app.location2.SimpleLocation

/**
 * Will return the `String` representation of the given type.
 * *Note*, this is a "user friendly" string, meaning that each type will have its predefined string,
 * only for [FavoriteLocationType.other], there will be no associated string (an empty one is returned).
 */
fun Int.getFavoriteLocationTypeString(context: Context): String =
    when (this) {
        1 -> context.resources.getString(R.string.FAVORITE_LOCATIONS_TYPE_HOME_TEXT)
        2 -> context.resources.getString(R.string.FAVORITE_LOCATIONS_TYPE_WORK_TEXT)
        3 -> ""
        else -> throw IllegalArgumentException()
    }

/**
 * Any code other than 1, 2 or 3, including 0, throws rather than mapping to unknown.
 */
fun Int.getFavoriteLocationType(): FavoriteLocationType =
    when (this) {
        1 -> FavoriteLocationType.home
        2 -> FavoriteLocationType.work
        3 -> FavoriteLocationType.other
        else -> throw IllegalArgumentException()
    }

/**
 * Unlike the type lookups, unmatched codes return 0 instead of throwing, so callers must handle 0.
 */
fun Int.retrieveCardHeaderIcon(): Int =
    when (this) {
        1 -> R.drawable.lokation_type_icon_home
        2 -> R.drawable.lokation_type_icon_work
        3 -> R.drawable.lokation_type_icon_generic
        else -> 0
    }

/**
 * Same codes as above; the notification variant is picked whenever the notification list is
 * non-empty.
 */
fun FavoriteLocation.retrieveIcon(): Int =
    when (this.type) {
        1 -> if (isNotificationEnabled) R.drawable.lokation_type_icon_home_notification else R.drawable.lokation_type_icon_home
        2 -> if (isNotificationEnabled) R.drawable.lokation_type_icon_work_notification else R.drawable.lokation_type_icon_work
        3 -> if (isNotificationEnabled) R.drawable.lokation_type_icon_generic_notification else R.drawable.lokation_type_icon_generic
        else -> 0
    }

/**
 * Argument order is latitude, then longitude.
 */
fun FavoriteLocation.getLocation(): SimpleLocation = SimpleLocation(this.latitude, this.longitude)
