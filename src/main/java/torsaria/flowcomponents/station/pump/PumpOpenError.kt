/*
 * Sealed, handleable error base that getTransaction's Promise rejects with.
 */
package torsaria.flowcomponents.station.pump

import dk.brarono.handleable.exception.HandleableException

sealed class PumpOpenError : HandleableException()
