package dk.brarono.parkingkit.components.areas

import dk.brarono.handleable.exception.HandleableException

/**
 * ParkingPermissionError denotes the errors possible to encounter when requesting a parking permission.
 */
sealed class ParkingPermissionError(message: String) : HandleableException(message) {
    /**
     * The error string is also passed on as the exception message.
     */
    data class notPermitted(val error: String) : ParkingPermissionError(error)
}
