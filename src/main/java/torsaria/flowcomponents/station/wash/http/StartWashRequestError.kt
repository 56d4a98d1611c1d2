/*
 * A sealed HandleableException type for wash-start failures; unknownError is the case declared
 * here.
 */
package torsaria.flowcomponents.station.wash.http

import dk.brarono.handleable.exception.HandleableException

sealed class StartWashRequestError : HandleableException() {
    class unknownError : StartWashRequestError()
}
