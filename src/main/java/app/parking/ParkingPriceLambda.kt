/*
 * Fetches the price for the selected parking session between two times and records it as a pending
 * price entry. It runs PriceLookupLambda on the updater's parkingPriceComponent and waits for the
 * outcome, then formats the total with sc_2.a and wraps it in a PRPParkingPrice. Successful
 * entries are appended to pendingItems before being returned; errors get their message from
 * resolveErrorMessage.
 */
package app.parking

import androidx.compose.material3.l5_2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.sc_2
import app.parking2.PRPParkingPrice as ParkingPriceInfo
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.ParkingPrice
import shape.dk.okbil.extendparkingnotification.entities.PRPParkingPriceError
import java.util.Date

internal class ParkingPriceLambda(
    private val component: ParkingSessionUpdater,
    private val startTime: Date,
    private val endTime: Date,
) {
    suspend operator fun invoke(): Result<ParkingPriceInfo, PRPParkingPriceError> {
        // A missing selected session throws AssertionError rather than returning an error result,
        // so a session must be selected before this runs.
        val activeSession = component.selectedSession
            ?: throw AssertionError("We should be able to get here without a parking session")

        // Only the start time goes through nd_2.d; the end time reaches the lookup unchanged.
        val d = nd_2.d(startTime)
        val response = component.parkingPriceComponent.promiseAsync<ParkingPrice, PRPParkingPriceError, Any?>(
            PriceLookupLambda(
                component = component.parkingPriceComponent,
                session = activeSession.parkingSession,
                startTime = d,
                endTime = endTime
                )::invoke
        ).waitForResult()

        return when (response) {
            is Result.Success<*> -> {
                val price = response.value as ParkingPrice
                val formattedPriceText = sc_2.a(price.priceTotal)
                val prices = (response as? Result.Success<ParkingPrice>)?.valueOrNull
                val parkingPriceInfo =
                    ParkingPriceInfo(
                        id = l5_2.p("toString(...)"),
                        price = formattedPriceText,
                        parkingPrice = price.priceTotal,
                        parkingPriceObject = prices,
                    )
                // Each successful call adds a new entry, so repeated lookups accumulate in
                // pendingItems.
                component.pendingItems.add(parkingPriceInfo)
                component.success(parkingPriceInfo)
            }
            is Result.Error<*> -> {
                val error = response.error as PRPParkingPriceError
                // Whatever message the lookup set is overwritten by resolveErrorMessage before the
                // error is returned.
                error.errorMessage = component.resolveErrorMessage(error)
                component.error(error)
            }
            else -> Result.cancelled()
        }
    }
}
