/*
 * Stands in for the pump backend. Each open or close call returns a Promise and resolves it from
 * an async block after a one-second pause. The three openPump overloads differ only in the
 * credentials they take and log. All of them answer with an available transaction with ID 0, a
 * 2000 polling interval and a deadline twelve minutes ahead. No state is kept, so calls are
 * independent and may come in any order, and closePump does not need an earlier open.
 */
package dk.brarono.okbilistkit.fake_api.station

import app.common.TimeInterval
import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.Date
import torsaria.flowcomponents.station.pump.ClosePumpResponse
import torsaria.flowcomponents.station.pump.OpenPumpResponse
import torsaria.flowcomponents.station.pump.PumpRequestComponentInterface
import torsaria.flowcomponents.station.pump.PumpRequestError

/**
 * Emulates a 'happy path' scenario on a [PumpRequestComponentInterface] for testing.
 * Every call waits one second and then returns a successful response.
 */
class FakePumpRequestComponent() : Component(), PumpRequestComponentInterface {
    /**
     * OK card variant. The token and pincode are neither logged nor checked, so any value
     * succeeds.
     */
    override fun openPump(
        stationID: Int,
        pumpID: Int,
        okCardToken: String,
        pincode: String,
        odometer: Int?,
        vehicle: String?,
        coopMembershipID: Int?
    ): Promise<OpenPumpResponse, PumpRequestError, Any?> {
        // Handed back unresolved. The async block below is what fills it, so callers must attach
        // handlers rather than read a result.
        val promise = Promise<OpenPumpResponse, PumpRequestError, Any?>()
        async {
            Logger2.autoStartLogger.verbose(
                "[FakePumpRequestComponent] [openPump] [OKCard] stationID = $stationID, pumpID = $pumpID" +
                    ", odometer = $odometer, vehicle = $vehicle, coopMembershipID = $coopMembershipID"
            )
            // Blocks the worker for 1000 ms to mimic latency, so the deadline below is measured
            // from after the pause.
            Thread.sleep(1000)
            // pollUntil is now plus 12 * 60 * 1000 ms, which is 720,000 ms or twelve minutes.
            // purchaseToken is empty.
            promise.returnValue(
                OpenPumpResponse(
                    OpenPumpResponse.TransactionStatus.available(
                        transactionID = 0,
                        pollingInterval = TimeInterval(2000),
                        pollUntil = Date(System.currentTimeMillis() + 12 * 60 * 1000),
                        purchaseToken = ""
                    )
                )
            )
        }
        return promise
    }

    /**
     * Payment card variant. It logs the sponsor club ID but, like the OK card overload, ignores
     * the token and pincode.
     */
    override fun openPump(
        stationID: Int,
        pumpID: Int,
        paymentCardToken: String,
        pincode: String,
        coopMembershipID: Int?,
        sponsorClubID: Int?
    ): Promise<OpenPumpResponse, PumpRequestError, Any?> {
        val promise = Promise<OpenPumpResponse, PumpRequestError, Any?>()
        async {
            Logger2.autoStartLogger.verbose(
                "[FakePumpRequestComponent] [openPump] [PaymentCard] stationID = $stationID, pumpID = $pumpID" +
                    ", coopMembershipID = $coopMembershipID, sponsorClubId: = $sponsorClubID"
            )
            Thread.sleep(1000)
            // Gives the same response as the OK card overload: transaction 0, an interval of 2000,
            // a deadline 720,000 ms ahead and an empty purchase token.
            promise.returnValue(
                OpenPumpResponse(
                    OpenPumpResponse.TransactionStatus.available(
                        transactionID = 0,
                        pollingInterval = TimeInterval(2000),
                        pollUntil = Date(System.currentTimeMillis() + 12 * 60 * 1000),
                        purchaseToken = ""
                    )
                )
            )
        }
        return promise
    }

    /**
     * Gift card variant takes no pincode, so only the token and the coop membership ID come beyond
     * the station and pump.
     */
    override fun openPump(
        stationID: Int,
        pumpID: Int,
        okGiftCardToken: String,
        coopMembershipID: Int?
    ): Promise<OpenPumpResponse, PumpRequestError, Any?> {
        val promise = Promise<OpenPumpResponse, PumpRequestError, Any?>()
        async {
            Logger2.autoStartLogger.verbose(
                "[FakePumpRequestComponent] [openPump] [Giftcard] stationID = $stationID, pumpID = $pumpID" +
                    ", coopMembershipID = $coopMembershipID"
            )
            Thread.sleep(1000)
            promise.returnValue(
                OpenPumpResponse(
                    OpenPumpResponse.TransactionStatus.available(
                        transactionID = 0,
                        pollingInterval = TimeInterval(2000),
                        pollUntil = Date(System.currentTimeMillis() + 12 * 60 * 1000),
                        purchaseToken = ""
                    )
                )
            )
        }
        return promise
    }

    /**
     * paymentMethodToken is unused, so any station and pump pair closes successfully.
     */
    override fun closePump(stationID: Int, pumpID: Int, paymentMethodToken: String): Promise<ClosePumpResponse, PumpRequestError, Any?> {
        val promise = Promise<ClosePumpResponse, PumpRequestError, Any?>()
        async {
            Logger2.autoStartLogger.verbose(
                "[FakePumpRequestComponent] [closePump] stationID = $stationID, pumpID = $pumpID"
            )
            Thread.sleep(1000)
            // ClosePumpResponse is passed as a single value with no fields to fill.
            promise.returnValue(ClosePumpResponse)
        }
        return promise
    }
}
