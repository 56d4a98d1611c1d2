/*
 * Errors the wash status request can report; only unknownError exists.
 */
package torsaria.flowcomponents.station.wash.http

import dk.brarono.handleable.exception.HandleableException

sealed class WashStatusRequestError : HandleableException() {

    class unknownError : WashStatusRequestError()
}
