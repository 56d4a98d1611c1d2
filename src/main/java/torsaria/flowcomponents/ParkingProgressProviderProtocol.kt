/*
 * Receives a running session's state changes from the progress component. sessionProgress returns
 * the promise whose commands drive stop, extend and cancel, and sessionComplete is awaited before
 * the transaction resolves. The remaining methods are one-way notifications sent as the component
 * moves between states.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingSession

interface ParkingProgressProviderProtocol {
    fun sessionProgress(
        session: ParkingSession,
        isAppDemoMode: Boolean
    ): Promise<ParkingProgressProviderCommand, Throwable, Any?>
    fun sessionComplete(): Promise<ParkingProgressProviderCompleteCommand, Throwable, Any?>

    fun sessionStopping()
    fun sessionStopped()
    fun sessionStoppedDueToConnectionError()
    fun sessionStoppedDueToMissingParkingError()
    fun sessionExpired()
    fun sessionCancelled()

    fun sessionExtending()
    fun sessionStatus(parkingProgressStatusUpdate: ParkingProgressStatusUpdate)
}
