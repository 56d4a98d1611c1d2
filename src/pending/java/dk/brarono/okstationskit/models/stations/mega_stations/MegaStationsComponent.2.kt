package dk.brarono.okstationskit.models.stations.mega_stations

import dk.brarono.componentkit3.Promise

/**
 * Results arrive through a Promise; both the list and each station in it may be null.
 */
interface MegaStationsComponent {

    /**
     * Retrieves a list of mega stations that have completed energy reserve calculations.
     *
     * This function returns stations only if their energy reserves accuracy return status is true for
     * the provided line code.
     */
    fun energyReserveDistanceCompleteStations(lineCode: LineCode): Promise<List<Station?>?, OkStationsKitError?, Unit?>

}
