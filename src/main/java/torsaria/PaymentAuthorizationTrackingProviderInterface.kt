/*
 * Records the result of payment authorization for parking, pump and wash, passing a Result that
 * holds either the payment method type or the failure.
 */
package torsaria

import dk.brarono.componentkit3.Result

import torsaria.definitions.PaymentAuthorizationError
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.flowcomponents.station.wash.WashProductSelection

interface PaymentAuthorizationTrackingProviderInterface {

    fun trackParkingPaymentAuthorization(
        paymentMethodType: Result<PaymentMethodType, Throwable>
    )

    fun trackPumpPaymentAuthorization(
        paymentMethodTypeResult: Result<PaymentMethodType, Throwable>
    )

    /**
     * Wash narrows the failure to PaymentAuthorizationError and adds the chosen product selection.
     */
    fun trackWashPaymentAuthorization(
        paymentMethodTypeResult: Result<PaymentMethodType, PaymentAuthorizationError>,
        washProductSelection: WashProductSelection
    )
}
