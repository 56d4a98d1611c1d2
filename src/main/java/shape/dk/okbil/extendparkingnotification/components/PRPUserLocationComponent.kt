package shape.dk.okbil.extendparkingnotification.components

import torsaria.flowcomponents.UserLocationComponentProtocol
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result

/**
 * The user's location for a parking restarted from the extend-parking notification: there is no
 * user on a screen to locate then, so the location is unavailable and the start goes ahead without
 * user coordinates.
 */
class PRPUserLocationComponent : UserLocationComponentProtocol {
    /**
     * This is the only failure case this component defines.
     */
    sealed class Error : Exception() {
        object unknown : Error()
    }

    /** Completed at once with [Error.unknown]. */
    override fun location(): Promise<*, *, *> =
        Promise<Any?, Error, Any?>(Result.error(Error.unknown))
}
