/*
 * Models a start-wash reply that either grants a transaction with polling timing and a purchase
 * token, or reports the wash unavailable.
 */
package torsaria.flowcomponents.station.wash

import app.common.TimeInterval
import java.util.Date

data class StartWashResponse(
    val transactionStatus: TransactionStatus
) {
    sealed class TransactionStatus {
        data class available(
            val transactionID: Int,
            val pollingInterval: TimeInterval,
            val pollUntil: Date,
            val minWashDurationInSeconds: TimeInterval?,
            val purchaseToken: String
        ) : TransactionStatus()

        object unavailable : TransactionStatus()

    }

}
