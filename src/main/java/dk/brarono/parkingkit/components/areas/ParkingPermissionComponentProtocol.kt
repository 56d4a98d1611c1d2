package dk.brarono.parkingkit.components.areas

import dk.brarono.componentkit3.Promise

/**
 * A promise-based service that allows to answer questions regarding the parking permission of a park area.
 */
interface ParkingPermissionComponentProtocol {

    /**
     * canStartParking returns a promise that resolves with value Unit if parking may be started,
     * but otherwise fails with `ParkingPermissionError`
     */
    fun canStartParking(): Promise<Unit, ParkingPermissionError, Any?>
}
