/*
 * Checks a requested parking end time first against the parking area's maximum duration and then
 * against the limit of the chosen payment method, all inside one asynchronous promise. The current
 * time comes from the server time component, falls back to the device clock, and feeds both
 * checks. A check that fails reports its error through the error handler, waits for that to
 * finish, marks the error handled and returns it. The first such error rejects the promise;
 * otherwise the promise resolves with true. The area limit and the MobilePay limit both go through
 * checkMaxDurationExceeded, which also works out a suggested end time and a day and hour breakdown
 * of the limit.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.parkingkit.entities.ParkingPrice
import app.errors.ErrorHandlerComponent
import torsaria.flowcomponents.station.pump.PaymentMethodType
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

internal class ParkingTransactionEndTimeValidationComponent(
    private val parkingTransactionParkingAreaMaxDurationComponent: ParkingTransactionParkingAreaMaxDurationComponentInterface,
    private val parkingTransactionPaymentMethodMaxDurationComponent: ParkingTransactionPaymentMethodMaxDurationComponentInterface,
    private val errorHandlerComponent: ErrorHandlerComponent,
    private val parkingServerTimeComponent: OKServiceTimeComponentProtocol
) : Component(), ParkingTransactionEndTimeValidationComponentInterface {

    override fun validateEndTime(
        endTime: Date,
        paymentMethodType: PaymentMethodType,
        parkingAreaId: String,
        parkingPrice: ParkingPrice
    ): Promise<Any?, Throwable, Any?> = promiseAsync {

        // If the server time call yields no value, the device's Date() is used, so validation
        // still runs.
        val currentTime = parkingServerTimeComponent.currentTime().waitForResult().valueOrNull ?: Date()

        // A null from nd_2.q ends validation early with success, so neither limit is checked.
        val durationMinutes = nd_2.q(currentTime, endTime) ?: return@promiseAsync success(true)

        // The area limit is checked first; when it fails, the payment method is never consulted,
        // so at most one error is reported.
        val parkingAreaMaxDurationExceeded = parkingAreaMaxDurationExceeded(durationMinutes, currentTime, parkingAreaId)
        if (parkingAreaMaxDurationExceeded != null) {
            return@promiseAsync error(parkingAreaMaxDurationExceeded)
        }

        val paymentMethodLimitExceeded = paymentMethodLimitExceeded(durationMinutes, currentTime, paymentMethodType, parkingPrice)
        if (paymentMethodLimitExceeded != null) {
            return@promiseAsync error(paymentMethodLimitExceeded)
        }

        return@promiseAsync success(true)
    }

    /**
     * Returns null when the area has no limit or the duration stays under it; otherwise returns
     * the already handled area error.
     */
    private suspend fun parkingAreaMaxDurationExceeded(
        durationMinutes: Int,
        currentTime: Date,
        parkingAreaId: String
    ): ParkingTransactionEndTimeValidationError? {
        // Check if parking area specific limit exceeded.
        val parkingAreaMaxDurationResult = parkingTransactionParkingAreaMaxDurationComponent.maxDurationFor(parkingAreaId).waitForResult()
        // When the lookup has no value, the area is treated as unlimited and the check passes.
        val parkingAreaMaxDuration = parkingAreaMaxDurationResult.valueOrNull as Int?
        if (parkingAreaMaxDuration != null) {
            val maxAllowedEndTimeResult = checkMaxDurationExceeded(durationMinutes, currentTime, parkingAreaMaxDuration)
            if (maxAllowedEndTimeResult != null) {
                val error = ParkingTransactionEndTimeValidationError.maxDurationExceededParkingArea(
                    maxAllowedEndTimeResult.durationDays,
                    maxAllowedEndTimeResult.durationHoursInRelationToDays,
                    maxAllowedEndTimeResult.maxAllowedEndTime
                )
                // The handler's recovery is awaited first; only then is isHandled set, so whoever
                // receives the rejected promise can tell the handler already dealt with this
                // error.
                errorHandlerComponent.recoverFromErrorReversed(error).waitForResult()
                error.isHandled = true
                return error
            }
        }
        return null
    }

    /**
     * Returns null when the method has no applicable limit or stays within it; otherwise returns
     * the already handled payment method error.
     */
    private suspend fun paymentMethodLimitExceeded(
        durationMinutes: Int,
        currentTime: Date,
        paymentMethodType: PaymentMethodType,
        parkingPrice: ParkingPrice
    ): ParkingTransactionEndTimeValidationError? {

        // Only OKCard, PaymentCard and MobilePay are checked; any other payment method type falls
        // through to the final null and passes.
        when (paymentMethodType) {
            is PaymentMethodType.OKCard, is PaymentMethodType.PaymentCard -> {
                // Check if OK or Payment card limit has been exceeded.
                val maxPriceResult = parkingTransactionPaymentMethodMaxDurationComponent.maxPriceFor(paymentMethodType).waitForResult()
                val maxPrice = maxPriceResult.valueOrNull as Double? ?: return null
                // Cards are limited by total price, not duration, and reaching the maximum already
                // fails: a total of 500.0 against a max of 500.0 returns an error.
                if (parkingPrice.priceTotal >= maxPrice) {
                    val error = ParkingTransactionEndTimeValidationError.maxPriceExceededPaymentMethod(
                        maxPrice,
                        paymentMethodType,
                        currentTime
                    )
                    errorHandlerComponent.recoverFromErrorReversed(error).waitForResult()
                    error.isHandled = true
                    return error
                }
            }

            is PaymentMethodType.MobilePay -> {
                // Check if Mobile Pay max duration limit has been exceeded.
                val maxDurationResult = parkingTransactionPaymentMethodMaxDurationComponent.maxDurationFor(paymentMethodType).waitForResult()
                // MobilePay is limited by duration in minutes and shares the area path's threshold
                // logic through checkMaxDurationExceeded.
                val maxDuration = maxDurationResult.valueOrNull as Int? ?: return null
                val maxAllowedEndTimeResult = checkMaxDurationExceeded(durationMinutes, currentTime, maxDuration)

                if (maxAllowedEndTimeResult != null) {
                    val error = ParkingTransactionEndTimeValidationError.maxDurationExceededPaymentMethod(
                        maxAllowedEndTimeResult.durationDays,
                        maxAllowedEndTimeResult.durationHoursInRelationToDays,
                        maxAllowedEndTimeResult.maxAllowedEndTime,
                        paymentMethodType
                    )
                    errorHandlerComponent.recoverFromErrorReversed(error).waitForResult()
                    error.isHandled = true
                    return error
                }
            }
        }

        return null
    }

    /**
     *
     * Returns a end time that is suitable in case when max duration has been exceeded.
     *
     * @param durationMinutes Duration minutes of end date in relation to current date.
     * @param currentTime Current time.
     * @param maxDurationMinutes Max duration allowed.
     */
    private fun checkMaxDurationExceeded(durationMinutes: Int, currentTime: Date, maxDurationMinutes: Int): MaxDurationExceeded? {
        // Reaching the limit exactly counts as exceeded: 120 minutes against a max of 120 returns
        // a result rather than null.
        if (durationMinutes < maxDurationMinutes) {
            return null
        }

        // Find max allowed end time.
        // If min is greater than 30, use a margin of 2 hours. Else 1 hour.
        val currentMinutes = Calendar.getInstance().apply {
            time = currentTime
        }.get(Calendar.MINUTE)
        // Minute 30 itself still gets the one-hour margin; at 10:45 the margin is 7200 seconds.
        val autostopMarginSeconds = if (currentMinutes > 30) {
            7200 // 2 hours.
        } else {
            3600 // 1 hour.
        }
        val maxDurationSeconds = maxDurationMinutes * 60
        // The margin is subtracted from the limit in seconds before calling nd_2.a; with a
        // 180-minute limit at minute 45 it receives 10800 - 7200 = 3600.
        val maxAllowedEndTime = nd_2.a(currentTime, maxDurationSeconds - autostopMarginSeconds)

        // This value uses the full limit with no margin and only feeds the day and hour breakdown
        // below.
        val maxDurationEndTime = nd_2.a(currentTime, maxDurationSeconds)

        // Days are whole days of the absolute gap, and hours are what remains after those days; a
        // 30-hour gap gives 1 day and 6 hours.
        val maxAllowedDurationDays = TimeUnit.MILLISECONDS.toDays(abs(maxDurationEndTime.time - currentTime.time)).toInt()
        val maxAllowedDurationHoursInRelationToDays = TimeUnit.MILLISECONDS.toHours(abs(currentTime.time - maxDurationEndTime.time)).toInt() % 24

        // The suggested end time includes the margin, while days and hours describe the full
        // limit, so the two need not match.
        return MaxDurationExceeded(
            maxAllowedEndTime,
            maxAllowedDurationDays,
            maxAllowedDurationHoursInRelationToDays
        )
    }
}
