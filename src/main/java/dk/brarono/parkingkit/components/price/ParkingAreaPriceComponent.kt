/*
 * Builds a user-facing first-hour price result for a parking area. price either returns a canned
 * result for a configured test state, or requests the price with the server time and an end time
 * derived from it and the area's initial free minutes, then turns the response into a restricted
 * timeslot, free rest of day, free until a time, formatted price, or failure case. The async block
 * blocks first on the server time and then on the price request. Every successful outcome is
 * stored in a single-entry memory cache, and request errors still resolve the promise successfully
 * with a failure case.
 */
package dk.brarono.parkingkit.components.price

import android.content.Context
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.okservicetimekit.ParkingServiceTimeQualifier
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.sharedapplication.ParkingInfoCardTestState
import app.errorlog.AppErrorLog
import app.logging2.Logger2
import torsaria.parking.getInfoCardMessage
import reporting.WorkRequestContext
import java.util.Calendar
import java.util.Date

/**
 * Depends on a price request component and a server-time component, and owns one private price
 * cache used by every call to price on this instance.
 */
class ParkingAreaPriceComponent
internal constructor(private val requestComponent: ParkingAreaPriceRequestComponentProtocol,
                     @ParkingServiceTimeQualifier private val parkingServerTimeComponent: OKServiceTimeComponentProtocol)
    : Component(), ParkingAreaPriceComponentProtocol {

    // Returns the promise immediately; it is resolved later inside the async block, either by
    // handleTestState or from the result of the price request.
    override fun price(parkingArea: ParkingArea, context: Context): Promise<ParkingAreaPrice, Exception, Void> =
            Promise<ParkingAreaPrice, Exception, Void>().also { promise ->
                async {
                    // Any test state other than None short-circuits the lookup, so neither server
                    // time nor price is requested.
                    val currentTestState = AppContext.config().parkingInfoCardTestState

                    if (currentTestState != ParkingInfoCardTestState.None) {
                        Logger2.AutoStartLogger.info("ParkingAreaPriceComponent is returning price based on active test state - (testState.rawValue)")

                        handleTestState(currentTestState, promise)
                    } else {
                        // fall back to the device time if the server time is unavailable
                        val serverTime = parkingServerTimeComponent.currentTime().waitForResult(2.0)?.valueOrNull ?: Date()
                        val endDate = nd_2.a(serverTime, 3600) // +1h

                        // Only a positive initialFreeMinutes changes the end time; it is passed
                        // multiplied by 60, e.g. 15 gives 900, and zero or negative values keep
                        // endDate.
                        val calculatedEndTimeIncludingInitialFreeMinutes = if (parkingArea.initialFreeMinutes > 0) {
                            // extend the one hour duration by the initial free minutes
                            nd_2.a(endDate, parkingArea.initialFreeMinutes * 60)
                        } else {
                            endDate
                        }

                        // Load price for one hour
                        requestComponent.priceForFirstHour(
                            currentTime = serverTime,
                            endTime = calculatedEndTimeIncludingInitialFreeMinutes,
                            parkingAreaId = parkingArea.id,
                            freeMinutesUsed = false
                        ).also {
                            // Blocks the async worker until the price request finishes, then
                            // handles success, error and cancellation.
                            it.waitForResult().apply {
                                when (this) {
                                    is Result.Success -> {
                                        val parkingPrice = this.value

                                        // Both reads use safe calls, so a null success value
                                        // leaves both null and reaches the final priceTotal
                                        // branch.
                                        val parkingRequiredStartTime = parkingPrice?.parkingRequiredStartTime
                                        val timeslotRestriction = parkingPrice?.timeslotRestriction

                                        // Branches in priority order: an active timeslot
                                        // restriction wins, then a required start time, then the
                                        // plain price; an inactive restriction is ignored.
                                        val result =
                                            if (timeslotRestriction != null && timeslotRestriction.isCurrentlyActive) {
                                                ParkingAreaPrice.restrictedTimeslot(message = timeslotRestriction.getInfoCardMessage())
                                            } else if (parkingRequiredStartTime != null) {
                                                val date = nd_2.x(parkingRequiredStartTime)
                                                val calendar = nd_2.b().apply {
                                                    time = date
                                                }
                                                val hours = calendar[Calendar.HOUR_OF_DAY]
                                                val minutes = calendar[Calendar.MINUTE]
                                                // The string check matches exactly midnight only:
                                                // hour 0 and minute 0 give "0:0" and pick the
                                                // rest-of-day message, while 0 and 5 give "0:5" and
                                                // continue below.
                                                if ("$hours:$minutes" == "0:0") {
                                                    ParkingAreaPrice.free(message = AppContext.applicationContext().resources.getString(R.string.PARKING_INFO_CARD_NO_PAYMENT_REQUIRED_REST_OF_DAY))
                                                } else {
                                                    val parkingRequiredStartDate = nd_2.x(parkingRequiredStartTime)
                                                    val totalParkingDuration =
                                                        nd_2.q(
                                                            serverTime,
                                                            parkingRequiredStartDate
                                                        )
                                                    // A null duration also takes the until-time branch.
                                                    if (totalParkingDuration != null && totalParkingDuration > 1440) { // more than 24 hours
                                                        ParkingAreaPrice.free(message = AppContext.applicationContext().resources.getString(R.string.PARKING_INFO_CARD_NO_PAYMENT_REQUIRED_REST_OF_DAY))
                                                    } else {
                                                        // The start time is parsed again into a fresh
                                                        // calendar and shown as two-digit hour and minute,
                                                        // e.g. 8 and 5 become "08:05".
                                                        val restrictionTime = nd_2.b().apply {
                                                            time = nd_2.x(parkingRequiredStartTime)
                                                        }
                                                        val restrictionHour =
                                                            restrictionTime[Calendar.HOUR_OF_DAY]
                                                        val restrictionMinute =
                                                            restrictionTime[Calendar.MINUTE]
                                                        val formattedTime = "${restrictionHour.formatTime()}:${restrictionMinute.formatTime()}"
                                                        ParkingAreaPrice.free(
                                                            message = AppContext.applicationContext().getString(
                                                                R.string.PARKING_INFO_CARD_NO_PAYMENT_REQUIRED_UNTIL_TIME,
                                                                formattedTime
                                                            )
                                                        )
                                                    }
                                                }
                                            } else {
                                                // Reached when there is neither an active
                                                // restriction nor a required start time; the !!
                                                // throws NullPointerException if the success value
                                                // is null.
                                                val price = parkingPrice!!.priceTotal
                                                // price % 1 == 0.0 selects whole amounts: 14.0 shows
                                                // as "14 kr.", 14.5 as "14.50 kr."; String.format
                                                // uses the default locale, so the decimal separator
                                                // follows the device.
                                                val priceText = if ((price % 1) == 0.0) {
                                                    String.format("%.0f", price) + " kr."
                                                } else {
                                                    String.format("%.2f", price) + " kr."
                                                }

                                                val priceMsg = AppContext.applicationContext().getString(
                                                    R.string.PARKING_INFO_CARD_FIRST_HOUR_PRICE,
                                                    priceText
                                                )

                                                ParkingAreaPrice.price(
                                                    message = priceMsg,
                                                    marketedPrice = price
                                                )
                                            }

                                        // Every successful outcome, including free and restricted
                                        // ones, replaces the single cache entry before the promise
                                        // resolves.
                                        cache.setPrice(result, parkingArea.id)

                                        promise.returnResult(Result.success(result))
                                    }
                                    is Result.Error -> {
                                        // Both error kinds become a ParkingAreaPrice.failure
                                        // message; definedError puts its code into the text as is,
                                        // using the application context.
                                        val errorResult = when (val parkingError: ParkingRequestError = this.error) {
                                            is ParkingRequestError.definedError -> ParkingAreaPrice.failure(
                                                message = AppContext.applicationContext().getString(dk.brarono.okdevicekit.R.string.PARKING_INFO_CARD_PRICE_ERROR, parkingError.code.toString())
                                            )
                                            is ParkingRequestError.unknownError -> {
                                                // A known code is wrapped in parentheses, e.g. 42
                                                // gives "(42)"; without a code the fixed string
                                                // "20017" is used without parentheses, and this
                                                // branch formats with the context passed to price.
                                                val errorMessage = if (parkingError.code != null) {
                                                    "(${parkingError.code})"
                                                } else {
                                                    "20017"
                                                }.let {
                                                    context.resources.getString(dk.brarono.okdevicekit.R.string.PARKING_INFO_CARD_PRICE_ERROR, it)
                                                }

                                                AppErrorLog(
                                                        errorType = AppErrorLogErrorType.NetworkError,
                                                        action = "Parking not allowed in environment",
                                                        description = "A test user attempted to start a parking in production",
                                                        errorCode = 20017,
                                                        apiCallUrl = errorMessage
                                                ).also {
                                                    WorkRequestContext(context, 1).logToRemote(it)
                                                }

                                                ParkingAreaPrice.failure(message = errorMessage)
                                            }
                                        }
                                        // Resolving with Result.success means callers receive
                                        // request errors as a failure value; only cancellation
                                        // reaches them as a non-success result.
                                        promise.returnResult(Result.success(errorResult))
                                    }
                                    is Result.Cancelled -> {
                                        promise.returnResult(Result.cancelled())
                                    }
                                }
                            }
                        }
                    }
                }
            }

    // Maps each test state to a fixed result built from string resources and resolves the promise
    // with returnValue; None maps to null, so nothing is resolved here, and the caller never
    // passes None.
    private fun handleTestState(testState: ParkingInfoCardTestState, result: Promise<ParkingAreaPrice, Exception, Void>) {
        val testResult =when(testState) {
            ParkingInfoCardTestState.None -> null
            ParkingInfoCardTestState.Price -> {
                // market price 14kr
                val price1 = "14kr"
                val message = AppContext.applicationContext().resources.getString(R.string.PARKING_INFO_CARD_FIRST_HOUR_PRICE, price1)
                // The amount 14.0 matches the "14kr" text, so the message and marketedPrice agree.
                ParkingAreaPrice.price(message = message, 14.0)
            }
            ParkingInfoCardTestState.Restricted -> ParkingAreaPrice.restrictedTimeslot(message = AppContext.applicationContext().resources.getString(R.string.restricted_parking_hours))
            ParkingInfoCardTestState.FreeRestOfDay -> {
                val message = AppContext.applicationContext().resources.getString(R.string.PARKING_INFO_CARD_NO_PAYMENT_REQUIRED_REST_OF_DAY)
                ParkingAreaPrice.free(message = message)
            }
            ParkingInfoCardTestState.FreeUntilTime -> {
                // A fixed sample time fills the until-time message.
                val time = "13:26"
                val message = AppContext.applicationContext().resources.getString(R.string.PARKING_INFO_CARD_NO_PAYMENT_REQUIRED_UNTIL_TIME, time)
                ParkingAreaPrice.free(message = message)
            }
            ParkingInfoCardTestState.Error -> ParkingAreaPrice.failure(message = AppContext.applicationContext().resources.getString(dk.brarono.okdevicekit.R.string.PARKING_INFO_CARD_PRICE_ERROR, "20017"))
        }

        testResult?.let {
            result.returnValue(it)
        }
    }

    // One cache per component instance; price writes to it on each successful request.
    private val cache = ParkingAreaPriceMemoryCache()

    // Holds a single price for one area id, so storing a price for another area discards the
    // previous entry.
    class ParkingAreaPriceMemoryCache {

        private var price: ParkingAreaPrice? = null
        private var id: String? = null
        // Time of the last setPrice in milliseconds since the epoch; 0 until the first write.
        private var latest: Long = 0

        // Returns null for any other id, and also once the entry is older than 30 000 ms, e.g.
        // stored at t and read at t + 31 000; expiry clears the price but keeps the id and
        // timestamp.
        fun getPrice(id: String): ParkingAreaPrice? {
            if (this.id != id) {
                return null
            }

            if ((System.currentTimeMillis() - latest) > 30_000) {
                Logger2.AutoStartLogger.debug("[ParkingAreaPriceComponent] price cache invalid")
                price = null
                return null
            }

            return price
        }

        // Overwrites all three fields together, restarting the 30-second window for this id.
        fun setPrice(price: ParkingAreaPrice, id: String) {
            this.price = price
            this.id = id
            this.latest = System.currentTimeMillis()
        }
    }

    // Pads single digits to two characters, e.g. 7 becomes "07"; values from 10 up are returned
    // unchanged.
    private fun Int.formatTime(): String {
        return if (this <= 9) {
            String.format("%02d", this)
        } else {
            this.toString()
        }
    }
}
