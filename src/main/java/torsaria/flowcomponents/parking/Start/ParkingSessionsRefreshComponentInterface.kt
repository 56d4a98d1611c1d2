package torsaria.flowcomponents.parking.Start

import dk.brarono.componentkit3.Promise

/**
 * Define what methods a parking start component should implement regarding reloading parking sessions on the embedding app
 * */
interface ParkingSessionsRefreshComponentInterface {
    /**
     * Reloads parking sessions
     *
     * */
    fun reloadParkingSessions(): Promise<Any?, Throwable, Any?>
}
