/*
 * Models an arrival status as a closed set of cases: one OK station or mega station, several
 * stations, one or several EV charging locations, home charging, a mix of these, or nothing. Every
 * case except home charging also carries the stations and EV locations where actions are allowed,
 * which is kept apart from where the user is. Code can branch exhaustively over these cases with
 * when.
 */
package dk.brarono.okbilistkit.components.models.arrival

import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okstationskit.entities.MegaStation
import dk.brarono.okstationskit.entities.StationProtocol

sealed class ProductArrivalStatus(
    val stationsAllowsActions: List<StationProtocol>,
    val evAllowsActions: List<EVChargingLocation>
) {
    /**
     * True for a single station, a mega station or several stations, and for a mixed location only
     * when its station list is non-empty; for example, a mix of one charger and one home station
     * with no stations gives false.
     */
    fun atOkStation(): Boolean =
        (this is atStation || this is atMegaStation
                || (this is atMultipleLocations && this.stations.isNotEmpty())
                || this is atMultipleStations)

    class atStation(
        val station: StationProtocol,
        stationsAllowsActions: List<StationProtocol>,
        evAllowsActions: List<EVChargingLocation>
    ) : ProductArrivalStatus(stationsAllowsActions, evAllowsActions)

    class atMultipleStations(
        val stations: List<StationProtocol>,
        stationsAllowsActions: List<StationProtocol>,
        evAllowsActions: List<EVChargingLocation>
    ) : ProductArrivalStatus(stationsAllowsActions, evAllowsActions)

    class atMegaStation(
        val station: MegaStation,
        stationsAllowsActions: List<StationProtocol>,
        evAllowsActions: List<EVChargingLocation>
    ) : ProductArrivalStatus(stationsAllowsActions, evAllowsActions)

    class atEVChargingLocation(
        val evChargingLocation: EVChargingLocation,
        stationsAllowsActions: List<StationProtocol>,
        evAllowsActions: List<EVChargingLocation>
    ) : ProductArrivalStatus(stationsAllowsActions, evAllowsActions)

    class atMultipleEVChargingLocations(
        val evChargingLocation: List<EVChargingLocation>,
        stationsAllowsActions: List<StationProtocol>,
        evAllowsActions: List<EVChargingLocation>
    ) : ProductArrivalStatus(stationsAllowsActions, evAllowsActions)

    /**
     * Built with empty allowed-action lists, so both inherited lists are always empty for this
     * case.
     */
    class atHomeCharging(
        val rennoFenStations: List<RennoFenStation>
    ) : ProductArrivalStatus(emptyList(), emptyList())


    class atMultipleLocations(
        val stations: List<StationProtocol>,
        val evChargingLocations: List<EVChargingLocation>,
        val rennoFenStations: List<RennoFenStation>,
        stationsAllowsActions: List<StationProtocol>,
        evAllowsActions: List<EVChargingLocation>
    ) : ProductArrivalStatus(stationsAllowsActions, evAllowsActions)

    class atNothing(
        stationsAllowsActions: List<StationProtocol>,
        evAllowsActions: List<EVChargingLocation>
    ) : ProductArrivalStatus(stationsAllowsActions, evAllowsActions)
}
