package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise

import torsaria.definitions.StationTransaction

interface WashStartedComponentInterface {
    /**
     * Provides the station transaction for the wash that was started.
     */
    fun getTransaction(): Promise<StationTransaction, Throwable, Any?>
}
