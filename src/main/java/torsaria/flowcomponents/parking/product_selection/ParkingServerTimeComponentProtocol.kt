package torsaria.flowcomponents.parking.product_selection

import dk.brarono.componentkit3.Promise

/**
 * Interface for getting the server time.
 */
internal interface ParkingServerTimeComponentProtocol {

    /**
     * Fetches the current time.
     */
    fun currentTime(): Promise<*, *, *>

    /**
     * Returns diagnostics of this component
     */
    fun diagnostics(): ParkingServerTimeDiagnostics
}
