/*
 * Adapts a Promise to a suspend function of one argument. The value the coroutine is resumed with
 * is cast to the type that id selects, then handed to the promise as a whole result, as a value or
 * as an error. Because id is fixed at construction, one instance always takes the same branch.
 */
package app.dispatch3

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardError
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordError
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordResponse
import dk.brarono.okdevicekit.entities.errors.VehicleError

import torsaria.flowcomponents.station.wash.WashStartedProviderCompleteCommand
import torsaria.flowcomponents.station.wash.WashStartedProviderStopCommand

/**
 * Completes [promise] with the value it is invoked with, as a result, a value or an error,
 * depending on [id].
 */
class PromiseResultCoroutine(val promise: Promise<Any?, Throwable, Any?>, val id: Int) : suspend (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(result: Any?) {
        when(id) {
            // Ids 0, 1 and 4 forward a Result that is already built, so that Result's own success
            // or failure decides how the promise completes.
            0, 1, 4 -> {
                // A value that does not match the type for id throws ClassCastException here,
                // before the promise is touched, so the promise stays pending.
                val result = result as Result<Any?, Throwable>
                promise.returnResult(result)
            }
            2 -> {
                val result = result as String
                promise.returnValue(result)
            }
            3, 5, 6 -> {
                val result = result as AddPaymentCardError
                promise.returnError(result)
            }
            7, 9, 11, 13, 19, 21 -> {
                val result = result as WashStartedProviderCompleteCommand
                promise.returnValue(result)
            }
            8, 10, 12, 14, 16, 18, 20, 22 -> {
                val result = result as Exception
                promise.returnError(result)
            }
            15, 17 -> {
                val result = result as WashStartedProviderStopCommand
                promise.returnValue(result)
            }
            23 -> {
                val result = result as VehicleError
                promise.returnError(result)
            }
            24 -> {
                val result = result as RemoteSettings
                // A null threshold falls back to 240.0; a stored threshold of 150 reaches the
                // promise as 150.0.
                promise.returnValue(result.stationMergeThresholdInMeters?.toDouble() ?: 240.0)
            }
            25 -> {
                val result = result as EnterNewPasswordResponse
                promise.returnValue(result)
            }
            else -> {
                // Every id not listed above lands here, including negative ids and ids above 25,
                // so it must carry an EnterNewPasswordError.
                val result = result as EnterNewPasswordError
                promise.returnError(result)
            }
        }
    }
}
