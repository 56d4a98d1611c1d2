/*
 * Contract for the product selection step. It is started with an area, an initial product, a demo
 * flag and an optional vehicle location. It then takes the chosen product, exposes end-time
 * changes, and accepts price, fee, payment start time and timeslot restriction updates. It also
 * accepts notices of invalid end times or an exceeded maximum duration.
 */
package torsaria.flowcomponents.parking.product_selection

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProduct

interface ParkingProductSelectionProviderProtocol {

    /**
     * marketedPrice defaults to null, so callers may leave it out.
     */
    fun initiating(
        parkingAreaId: String,
        initialProduct: ParkingProductInitialProduct,
        isDemoModeEnabled: Boolean,
        vehicleLocation: VehicleLocationPoint?,
        marketedPrice: Double? = null
    )

    fun product(selected: ParkingProduct, restartEnabled: Boolean)

    fun resetProductSelection()

    /**
     * Unlike the untyped price promises, this one is typed with StartParkingPressed, the provider
     * error and EndTimeUpdate.
     */
    fun observeEndTimeChange(): Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>

    fun notifyInvalidEndTime(handleableError: ParkingRequestError.definedError)

    fun notifyMaxParkingDurationExceeded(handleableError: ParkingRequestError.definedError)

    fun setPrice(price: Double, fee: Double)

    fun setParkingPaymentStartTime(paymentStartTime: String?)

    fun setTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction)

}
