/*
 * Holds one favourite-location row's name, address, icon and click action. By default the name and
 * address are empty and the icon is the generic location icon.
 */
package shape.dk.okbil.pages.find.favourite_locations

import android.view.View
import androidx.annotation.DrawableRes
import dk.brarono.okbilistkit.R

data class FavouriteLocationsMapItemViewModel(
    val name: String = "",
    val address: String = "",
    @DrawableRes val iconResId: Int = R.drawable.lokation_type_icon_generic,
    val onClick: () -> Unit
) {

    fun onClicked(v: View) {
        onClick()
    }
}
