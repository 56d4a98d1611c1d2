package dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt

import dk.brarono.componentkit3.Promise

/**
 * Every lookup returns a Promise rather than a value, so callers must wait for each result to
 * resolve.
 */
interface TorriLorPageComponentProtocol {
    fun evChargingPageWith(paymentMethodId: String): Promise
    fun parkingAreaWith(id: String): Promise
    fun parkingPageWith(paymentIdentification: String, cancelledParkingSession: Boolean): Promise
    fun stationPageWith(paymentMethodId: String): Promise
    fun vehicleWith(registrationNumber: String): Promise
}
