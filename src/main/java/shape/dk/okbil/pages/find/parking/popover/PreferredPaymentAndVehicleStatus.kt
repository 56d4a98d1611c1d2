/*
 * Four singleton cases telling whether a preferred payment method, vehicle, both or neither is
 * set.
 */
package shape.dk.okbil.pages.find.parking.popover

sealed class PreferredPaymentAndVehicleStatus {
    object paymentAndVehicleSet : PreferredPaymentAndVehicleStatus()
    object vehicleSet : PreferredPaymentAndVehicleStatus()
    object paymentSet : PreferredPaymentAndVehicleStatus()
    object paymentAndVehicleMissing : PreferredPaymentAndVehicleStatus()
}
