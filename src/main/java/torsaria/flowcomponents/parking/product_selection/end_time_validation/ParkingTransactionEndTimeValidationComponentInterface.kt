/*
 * Declares the single end-time check, which takes the chosen end time, payment method, parking
 * area and current price.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import torsaria.flowcomponents.station.pump.PaymentMethodType
import java.util.Date

interface ParkingTransactionEndTimeValidationComponentInterface {
    fun validateEndTime(
        endTime: Date,
        paymentMethodType: PaymentMethodType,
        parkingAreaId: String,
        parkingPrice: ParkingPrice
    ): Promise<Any?, Throwable, Any?>
}
