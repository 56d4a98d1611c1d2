/*
 * Shared click callback for every row in the find-address list.
 */
package dk.brarono.okbilistkit.components.pages.find

import android.view.View

interface FindAddressListProviderProtocol {
    fun placeClicked(view: View?)
}
