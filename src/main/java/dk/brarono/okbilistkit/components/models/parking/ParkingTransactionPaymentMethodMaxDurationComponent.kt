/*
 * Looks up per-payment-method parking limits from the remote app configuration, with each call
 * waiting for remoteSettings inside promiseAsync before it picks a result by payment method type.
 * A method without a limit is reported by rejecting the promise with the noLimit error. A method
 * with a limit resolves with the configured value, which is null when the settings fail to load or
 * lack the field.
 */
package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionPaymentMethodMaxDurationComponentInterface
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionPaymentMethodMaxDurationError
import torsaria.flowcomponents.station.pump.PaymentMethodType

class ParkingTransactionPaymentMethodMaxDurationComponent(
    private val appConfigurationModule: AppConfigurationModule
) : Component(), ParkingTransactionPaymentMethodMaxDurationComponentInterface {


    /**
     * Converts whole hours to minutes; for example, 3 becomes 180.
     */
    fun Int.hoursToMinuts(): Int = this * 60

    /**
     * Only MobilePay has a duration limit, which is resolved in minutes; both card types reject
     * with noLimit.
     */
    override fun maxDurationFor(paymentMethodType: PaymentMethodType): Promise<Any?, Throwable, Any?> = promiseAsync {
        val configurationModel = appConfigurationModule.remoteSettings().waitForResult().valueOrNull

        when(paymentMethodType) {
            is PaymentMethodType.OKCard -> error(ParkingTransactionPaymentMethodMaxDurationError.noLimit())
            is PaymentMethodType.PaymentCard -> error(ParkingTransactionPaymentMethodMaxDurationError.noLimit())
            is PaymentMethodType.MobilePay -> success(configurationModel?.maxParkingDurationHoursMobilePay?.let {
                it.hoursToMinuts()
            })
        }
    }

    /**
     * This is the reverse of maxDurationFor: card types resolve with their configured price, and
     * MobilePay rejects with noLimit.
     */
    override fun maxPriceFor(paymentMethodType: PaymentMethodType): Promise<Any?, Throwable, Any?> = promiseAsync {
        val configurationModel = appConfigurationModule.remoteSettings().waitForResult().valueOrNull

        when(paymentMethodType) {
            is PaymentMethodType.OKCard -> success(configurationModel?.maxParkingPriceOKCard)
            is PaymentMethodType.PaymentCard -> success(configurationModel?.maxParkingPricePaymentCard)
            is PaymentMethodType.MobilePay -> error(ParkingTransactionPaymentMethodMaxDurationError.noLimit())
        }
    }
}
