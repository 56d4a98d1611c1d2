/*
 * Row model for one station in the picker, where a click passes its id to the shared selection
 * callback.
 */
package shape.dk.okbil.pages.multiplestations.stations

class ItemMultipleStationViewModel(
    val stationId: Int,
    val stationName: String,
    val stationAddress: String,
    val letter: String,
    val backgroundColor: Int,
    private val onStationSelectedProtocol: OnStationSelectedProtocol
) {
    fun onItemClick() {
        onStationSelectedProtocol.onStationSelected(stationId)
    }

}
