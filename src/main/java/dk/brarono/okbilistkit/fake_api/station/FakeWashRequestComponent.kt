/*
 * Stands in for the station's wash request API with fixed data. Each of the three start methods
 * and the stop method creates a promise, runs a block through the inherited async helper, and
 * returns the promise to the caller. That block logs the call, sleeps one second and then resolves
 * the promise. All three start methods build the same available transaction status. Payment
 * tokens, pin codes and vehicle data are accepted but never read, and no path rejects the promise
 * with a PumpRequestError.
 */
package dk.brarono.okbilistkit.fake_api.station

import app.common.TimeInterval
import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.Date
import torsaria.flowcomponents.station.wash.StartWashResponse
import torsaria.flowcomponents.station.wash.StopWashResponse
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.pump.PumpRequestError

/**
 * A fake implementation of the start wash component. It delays for 1 seconds and returns fake data
 */
public class FakeWashRequestComponent : Component(), WashRequestComponentInterface {
    /**
     * Only stationID, carwashId and productId reach the log; every other argument is ignored, so
     * any input leads to the same successful result.
     */
    override fun startWashOKCard(
        stationID: Int,
        carwashId: Int,
        productId: Int,
        okCardToken: String,
        pincode: String,
        coopMembershipID: Int?,
        shouldCheckVelteTecLicensePlate: Boolean,
        isUndercarriageRinseDisabled: Boolean,
        odometer: Int?,
        vehicle: String?
    ): Promise<StartWashResponse, PumpRequestError, Any?> {
        // The promise is created outside the async block so the same object can be returned at the
        // end and resolved later from inside the block.
        val promise = Promise<StartWashResponse, PumpRequestError, Any?>()
        // Thread.sleep blocks whatever thread async runs this block on for the full second.
        async {
            Logger2.verbose("[FakeWashRequestComponent] [startWash] [OKCard] stationID = $stationID, carwashId = $carwashId, productId = " +
                    "$productId")

            // Simulate a request taking 1 second
            Thread.sleep(1 * 1000L)

            // pollUntil is computed after the sleep: 12 * 60 * 1000 ms is 720000 ms, so the
            // deadline is twelve minutes after the response is built. transactionID is always 1,
            // so every fake wash shares the same id.
            val transactionStatus = StartWashResponse.TransactionStatus.available(
                transactionID = 1,
                pollingInterval = TimeInterval(2000),
                pollUntil = Date(System.currentTimeMillis() + 12 * 60 * 1000),
                minWashDurationInSeconds = TimeInterval(40000),
                purchaseToken = "",
            )

            // returnValue completes the promise with the success value; no error path is used.
            promise.returnValue(
                StartWashResponse(
                    transactionStatus = transactionStatus
                )
            )
        }
        return promise
    }

    /**
     * Follows the same steps as startWashOKCard; the gift card token and membership id are not
     * read.
     */
    override fun startWashOKGiftCard(
        stationID: Int,
        carwashId: Int,
        productId: Int,
        coopMembershipID: Int?,
        okGiftCardToken: String,
        isUndercarriageRinseDisabled: Boolean
    ): Promise<StartWashResponse, PumpRequestError, Any?> {
        val promise = Promise<StartWashResponse, PumpRequestError, Any?>()
        async {
            Logger2.verbose("[FakeWashRequestComponent] [startWash] [Gift card] stationID = $stationID, carwashId = $carwashId, productId = " +
                "$productId")

            // Simulate a request taking 1 second
            Thread.sleep(1 * 1000L)

            val transactionStatus = StartWashResponse.TransactionStatus.available(
                transactionID = 1,
                pollingInterval = TimeInterval(2000),
                pollUntil = Date(System.currentTimeMillis() + 12 * 60 * 1000),
                minWashDurationInSeconds = TimeInterval(40000),
                purchaseToken = "",
            )

            promise.returnValue(
                StartWashResponse(
                    transactionStatus = transactionStatus
                )
            )
        }
        return promise
    }

    /**
     * Follows the same steps as the other start methods and returns the identical fixed
     * transaction status.
     */
    override fun startWashPaymentCard(
        stationID: Int,
        carwashId: Int,
        productId: Int,
        paymentCardToken: String,
        pincode: String,
        coopMembershipID: Int?,
        isUndercarriageRinseDisabled: Boolean
    ): Promise<StartWashResponse, PumpRequestError, Any?> {
        val promise = Promise<StartWashResponse, PumpRequestError, Any?>()
        async {
            Logger2.verbose("[FakeWashRequestComponent] [startWash] [PaymentCard] stationID = $stationID, carwashId = $carwashId, productId = " +
                    "$productId")

            // Simulate a request taking 1 second
            Thread.sleep(1 * 1000L)

            val transactionStatus = StartWashResponse.TransactionStatus.available(
                transactionID = 1,
                pollingInterval = TimeInterval(2000),
                pollUntil = Date(System.currentTimeMillis() + 12 * 60 * 1000),
                minWashDurationInSeconds = TimeInterval(40000),
                purchaseToken = "",
            )

            promise.returnValue(
                StartWashResponse(
                    transactionStatus = transactionStatus
                )
            )
        }
        return promise
    }

    /**
     * transactionId and paymentMethodToken are not checked, so stopping any transaction reports
     * success after the one-second delay.
     */
    override fun stopWash(
        stationID: Int,
        carwashId: Int,
        transactionId: Int,
        paymentMethodToken: String
    ): Promise<StopWashResponse, PumpRequestError, Any?> {
        val promise = Promise<StopWashResponse, PumpRequestError, Any?>()
        async {
            Logger2.verbose("[FakeWashRequestComponent] [stopWash] stationID = $stationID, carwashId = $carwashId")

            // Simulate a request taking 1 second
            Thread.sleep(1 * 1000L)

            promise.returnValue(
                StopWashResponse(
                    status = StopWashResponse.Status.success,
                )
            )
        }
        return promise
    }
}
