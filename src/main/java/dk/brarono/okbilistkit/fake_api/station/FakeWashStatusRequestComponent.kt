/*
 * Answers wash status polls from a count fixed at construction. When the count is exactly 4, the
 * promise resolves with a complete state; otherwise it resolves with inProgress. The count never
 * changes inside an instance. The creator raises its own counter and builds a new instance on each
 * create call, and that is what moves the sequence forward.
 */
package dk.brarono.okbilistkit.fake_api.station

import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.station.wash.WashProgress
import torsaria.flowcomponents.station.wash.WashStatusRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashStatusResponse

/**
 * This will simulate the transaction being ongoing until the fourth time the request is made,
 * and then it will return complete
 */
public class FakeWashStatusRequestComponent(
    private val requestCount: Int
) : Component(), WashStatusRequestComponentInterface {
    /**
     * The arguments are ignored; only requestCount decides the result, and the promise is never
     * rejected.
     */
    override fun washStatus(
        stationID: Int,
        carwashId: Int,
        transactionId: Int,
        paymentMethodToken: String,
    ): Promise<WashStatusResponse, Throwable, Any?> {
        val promise = Promise<WashStatusResponse, Throwable, Any?>()
        async {
            // With the creator starting at 0, the fourth create call passes 4 and gets complete.
            // Calls one to three, and any later call, get inProgress.
            if (requestCount == 4) {
                Logger2.verbose("[FakeTransactionRequestComponent] [transaction] [complete] requests made = $requestCount")

                promise.returnValue(
                    WashStatusResponse(
                        progress = WashProgress(
                            initState = WashProgress.State.complete
                        )
                    )
                )
            } else {
                Logger2.verbose("[FakeTransactionRequestComponent] [transaction] [ongoing] requests made = $requestCount")

                promise.returnValue(
                    WashStatusResponse(
                        progress = WashProgress(
                            initState = WashProgress.State.inProgress
                        )
                    )
                )
            }
        }
        return promise
    }
}
