/*
 * Builds the initial parking product for one parking area from its free minutes, the server's
 * current time and a provider's start-time decision. initialProduct() runs inside promiseAsync and
 * waits on each promise in turn: free minutes first, then current time, then the provider's
 * decision, which is asked for only when free minutes are nonzero. With zero free minutes, or a
 * "now" decision, the product starts and may end at the current time; a "later" decision moves
 * both to the current time plus the free minutes.
 */
package torsaria.flowcomponents.parking.product_selection.initial_product

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import java.util.Calendar
import java.util.Date

class ParkingProductInitialProductComponent(
    private val parkingAreaId: String,
    private val parkingProductInitialProductProvider: ParkingProductInitialProductProviderProtocol,
    private val parkingServerTimeComponent: OKServiceTimeComponentProtocol,
    private val parkingProductInitialProductFreeHoursComponent: ParkingProductInitialProductFreeHoursComponentProtocol
) : Component(), ParkingProductInitialProductComponentProtocol {

    override fun initialProduct(): Promise<Any?, Throwable, Any?> = promiseAsync {
        val freeMinutesResult =
            parkingProductInitialProductFreeHoursComponent.freeMinutesFor(parkingAreaId).waitForResult()
        // A null or non-Int value ends the call with a cancelled error before the server time is
        // requested.
        val freeMinutes =
            freeMinutesResult.valueOrNull as Int? ?: return@promiseAsync error(
                ParkingProductInitialProductError.cancelled()
            )

        val currentTimeResult =
            parkingServerTimeComponent.currentTime().waitForResult()
        // When the server time is unavailable, the device clock is used instead.
        val currentTime = currentTimeResult.valueOrNull as Date? ?: Date()

        // Zero free minutes skips the provider, and the product records that no free minutes were
        // used.
        if (freeMinutes == 0) {
            success(
                ParkingProductInitialProduct(
                    minEndTime = currentTime,
                    startTime = currentTime,
                    freeMinutes = null,
                    didUseFreeMinutes = false
                )
            )
        } else {
            when (
                val initialProductStartTimeDecisionResult =
                    parkingProductInitialProductProvider.startTimeFor(parkingAreaId, freeMinutes)
                        .waitForResult()
            ) {
                is Result.Success -> {
                    // "now" keeps the current time but marks the free minutes as used; with 30
                    // free minutes at 10:00, "later" gives a start and minimum end of 10:30 and
                    // keeps freeMinutes = 30.
                    when (initialProductStartTimeDecisionResult.value as ParkingProductInitialProductStartTimeDecision) {
                        is ParkingProductInitialProductStartTimeDecision.now -> {
                            success(
                                ParkingProductInitialProduct(
                                    minEndTime = currentTime,
                                    startTime = currentTime,
                                    freeMinutes = null,
                                    didUseFreeMinutes = true
                                )
                            )
                        }
                        is ParkingProductInitialProductStartTimeDecision.later -> {
                            val calendar = nd_2.b()
                            calendar.time = currentTime
                            calendar.add(Calendar.MINUTE, freeMinutes)
                            val newStartTime = calendar.time
                            success(
                                ParkingProductInitialProduct(
                                    minEndTime = newStartTime,
                                    startTime = newStartTime,
                                    freeMinutes = freeMinutes,
                                    didUseFreeMinutes = false
                                )
                            )
                        }
                    }
                }
                is Result.Error -> {
                    // A provider error becomes a cancelled error marked as handled, while a
                    // provider cancellation passes through as a cancellation.
                    error(ParkingProductInitialProductError.cancelled().apply {
                        setHandled(true)
                    })
                }
                is Result.Cancelled -> Result.cancelled()
            }
        }
    }
}
