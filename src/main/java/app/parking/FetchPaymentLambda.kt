package app.parking

import app.bindings.AppContext
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.utilities.paymentMethodType
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface
import dk.ok.android.obrono.R
import kotlin.coroutines.Continuation
import torsaria.flowcomponents.station.pump.PaymentMethodType

/**
 * Finds the payment method that a parking session was paid with: among the cached device's
 * payment methods, the one whose token or number is the session's [paymentIdentification], as its
 * PaymentMethodType. The [component] is made with the device cache. Fails with a message the user
 * can be shown when there is no cached device, no such payment method, or one that can't pay.
 */
class FetchPaymentLambda(
    val component: UserTrackingComponent,
    val paymentIdentification: String,
    continuation: Continuation<*>?
) : suspend () -> Result<PaymentMethodType, Exception> {

    override suspend fun invoke(): Result<PaymentMethodType, Exception> {
        val deviceCache = component.delegate as DeviceCacheComponentInterface
        val device = deviceCache.device().waitForResult().valueOrNull as Device?
        val paymentMethod = device?.allPaymentMethods()?.firstOrNull {
            it.containToken(paymentIdentification) || it.number == paymentIdentification
        }
        val paymentMethodType = paymentMethod?.paymentMethodType
            ?: return Result.error(
                IllegalStateException(
                    AppContext.getContext().getString(R.string.an_error_occured_selected_payment_cannot_be_used)
                )
            )
        return Result.success(paymentMethodType)
    }
}
