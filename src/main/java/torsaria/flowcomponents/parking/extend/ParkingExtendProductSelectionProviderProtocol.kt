/*
 * Defines the provider that the extend selection component drives. The provider is initiated with
 * the session data, receives the price, fee, payment start time or timeslot restriction, and is
 * told the chosen product. In the shown component, initiating is called before
 * observeEndTimeChange is subscribed.
 */
package torsaria.flowcomponents.parking.extend

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import java.util.Date
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionProviderError
import torsaria.flowcomponents.parking.product_selection.StartParkingPressed

interface ParkingExtendProductSelectionProviderProtocol {
    fun initiating(parkingAreaId : String, startTime : Date, endTime : Date,
                   paymentMethodToken : String, vehicleId : String, isDemoModeEnabled: Boolean, vehicleLocation: VehicleLocationPoint?)
    fun product(selected : ParkingProduct, restartEnabled : Boolean) : Unit
    fun resetProductSelection()
    /**
     * Notifications carry end-time updates, the value is a StartParkingPressed, and errors use
     * ParkingProductSelectionProviderError.
     */
    fun observeEndTimeChange(): Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>
    fun setTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction)
    fun setPrice(price: Double, fee: Double)
    fun setParkingPaymentStartTime(paymentStartTime: String?)
}
