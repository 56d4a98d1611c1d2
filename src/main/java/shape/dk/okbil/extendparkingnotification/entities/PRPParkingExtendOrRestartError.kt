/*
 * Sealed set of handleable exceptions for a failed parking extend or restart, so a when over it
 * can be exhaustive; extendError and restartError wrap the underlying cause, while the other cases
 * carry no data.
 */
package shape.dk.okbil.extendparkingnotification.entities

import dk.brarono.handleable.exception.HandleableException
import dk.brarono.parkingkit.entities.ParkingRequestError
import shape.dk.okbil.extendparkingnotification.components.PRPParkingStartError

sealed class PRPParkingExtendOrRestartError : HandleableException() {
    class InvalidParkingSessionResponse: PRPParkingExtendOrRestartError()

    data class extendError(val error: ParkingRequestError): PRPParkingExtendOrRestartError()

    class nonRecoverableError: PRPParkingExtendOrRestartError()

    class priceNotFound: PRPParkingExtendOrRestartError()

    data class restartError(val error: PRPParkingStartError): PRPParkingExtendOrRestartError()

    class unknown: PRPParkingExtendOrRestartError()
}
