/*
 * Declares the lookups a quick receipt page component can request by identifier or registration
 * number. Each returns a Promise whose value types are Any?, so callers must cast the results
 * themselves.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt

import dk.brarono.componentkit3.Promise

interface TorriLorPageComponentProtocol {
    fun evChargingPageWith(paymentMethodId: String): Promise<Any?, Throwable, Any?>
    fun parkingAreaWith(id: String): Promise<Any?, Throwable, Any?>
    fun parkingPageWith(paymentIdentification: String, cancelledParkingSession: Boolean): Promise<Any?, Throwable, Any?>
    fun stationPageWith(paymentMethodId: String): Promise<Any?, Throwable, Any?>
    fun vehicleWith(registrationNumber: String): Promise<Any?, Throwable, Any?>
}
