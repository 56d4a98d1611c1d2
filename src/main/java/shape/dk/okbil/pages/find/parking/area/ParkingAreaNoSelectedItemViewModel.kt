/*
 * Click target for the no-selection row that runs the selected callback.
 */
package shape.dk.okbil.pages.find.parking.area

import android.view.View

internal class ParkingAreaNoSelectedItemViewModel(val selected: () -> Unit) {

    @Suppress("UNUSED_PARAMETER")
    fun onClicked(v: View) {
        selected()
    }
}
