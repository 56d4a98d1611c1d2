/*
 * Declares promise-based calls for wash readiness and start confirmation by carwash id.
 */
package torsaria.UIComponents

import dk.brarono.componentkit3.Promise

interface WashConfirmStartProviderInterface {
    fun washReadyToStart(): Promise<Unit, Throwable, Any?>
    fun startConfirmation(carwashId: Int): Promise<Unit, Throwable, Any?>
}
