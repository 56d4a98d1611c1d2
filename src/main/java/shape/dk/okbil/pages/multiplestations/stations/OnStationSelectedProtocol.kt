/*
 * Callback each station row uses to report its clicked station id.
 */
package shape.dk.okbil.pages.multiplestations.stations

interface OnStationSelectedProtocol {
    fun onStationSelected(stationId: Int)
}
