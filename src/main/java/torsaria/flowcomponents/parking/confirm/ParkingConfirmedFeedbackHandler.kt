/*
 * Contract for showing post-confirmation feedback for a transaction, with the outcome delivered
 * through a promise.
 */
package torsaria.flowcomponents.parking.confirm

import dk.brarono.componentkit3.Promise

interface ParkingConfirmedFeedbackHandler {
    fun showConfirmedFeedback(transactionId: String): Promise<Unit, ParkingConfirmError, Unit>
}
