/*
 * Stations delegate callbacks: WaitForReadyStateMachine sends the loaded stations, then a
 * display-ready or loading-error signal.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.okbilistkit.entities.find.MapStationData

interface ReadyStationsInterface {
    fun readyWith(stationsData: MapStationData)
    fun errorLoadingStations()
    fun mapLoadedAndReadyForDisplayingStations()
}
