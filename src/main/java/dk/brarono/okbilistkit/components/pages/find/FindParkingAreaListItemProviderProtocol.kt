/*
 * Describes a parking-area row in the find list: the area itself, plus its clear and click
 * callbacks.
 */
package dk.brarono.okbilistkit.components.pages.find

import android.view.View
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

interface FindParkingAreaListItemProviderProtocol {
    val searchResult: ParkingAreaProtocol

    fun areaClearClicked(view: View?)
    fun areaClicked(view: View?)
}
