/*
 * Per-payment-method lookups of maximum duration and maximum price, each answered through a
 * Promise whose value is untyped Any?.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.station.pump.PaymentMethodType

interface ParkingTransactionPaymentMethodMaxDurationComponentInterface {
    fun maxDurationFor(paymentMethodType: PaymentMethodType): Promise<Any?, Throwable, Any?>
    fun maxPriceFor(paymentMethodType: PaymentMethodType): Promise<Any?, Throwable, Any?>
}
