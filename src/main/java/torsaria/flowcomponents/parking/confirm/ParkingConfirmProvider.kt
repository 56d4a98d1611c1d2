/*
 * Contract for driving the parking confirm step: confirm returns a promise settled with the
 * product or a ParkingConfirmError, while the other methods push price, price errors, a timeslot
 * restriction and the payment start time into the step.
 */
package torsaria.flowcomponents.parking.confirm

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import torsaria.flowcomponents.ParkingProduct

interface ParkingConfirmProvider {
    fun confirm(parkingProduct: ParkingProduct, parkingMode: ParkingMode, vehicleLocation: VehicleLocationPoint?): Promise<ParkingProduct, ParkingConfirmError, Unit>
    fun setPrice(priceTotal: Double, feeIncludedInPrice: Double)
    fun notifyParkingPriceError(handleableError: ParkingRequestError)
    /**
     * The acceptance callback defaults to null, so callers may pass only the restriction.
     */
    fun setTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction, onUserAcceptedRestriction: (() -> Unit)? = null)
    fun setParkingPaymentStartTime(paymentStartTime: String?)
}
