/*
 * Declares two promise-based calls: one confirms a wash start for a given carwash id, and one
 * signals that the wash is ready to start.
 */
package torsaria.flowcomponents.station.wash.transaction.subscription

import dk.brarono.componentkit3.Promise

interface WashConfirmStartProviderInterface {
    fun startConfirmation(carwashId: Int): Promise<Unit, Throwable, Any?>

    fun washReadyToStart(): Promise<Unit, Throwable, Any?>
}
