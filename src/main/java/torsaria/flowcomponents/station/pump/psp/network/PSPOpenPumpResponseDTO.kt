/*
 * Decodes the open-pump reply and maps it to OpenPumpResponse: a positive polling interval
 * produces an available status carrying the sequence number, purchase token, scaled interval and a
 * polling deadline; otherwise the status is unavailable.
 */
package torsaria.flowcomponents.station.pump.psp.network

import java.util.Date
import kotlinx.serialization.Serializable
import app.common.TimeInterval
import torsaria.flowcomponents.station.pump.OpenPumpResponse
import unnamed.ComposeHelpers

@Serializable
data class PSPOpenPumpResponseDTO(
    val statusCode: Int,
    val fuelingSequenceNumber: Int,
    val fuelingReceiptPollingInterval: Int,
    val fuelingReceiptMaximumPollingTime: Int,
    val purchaseToken: String
) {
    fun toOpenPumpResponse(): OpenPumpResponse {
        // A positive polling interval means the receipt can be polled for
        val isAvailable = fuelingReceiptPollingInterval > 0
        // Both timings are multiplied by 1000; for example a maximum of 90 becomes 90000, which is
        // added to the current milliseconds to give pollUntil.
        val maximumPollingTime = fuelingReceiptMaximumPollingTime * 1000
        val sequenceNumber = fuelingSequenceNumber
        val pollingInterval = fuelingReceiptPollingInterval * 1000

        val transactionStatus = if (isAvailable) {
            val receiptExpectationDate = Date(ComposeHelpers.currentTimeMillis() + maximumPollingTime)
            OpenPumpResponse.TransactionStatus.available(
                transactionID = sequenceNumber,
                pollingInterval = TimeInterval(pollingInterval),
                pollUntil = receiptExpectationDate,
                purchaseToken = purchaseToken
            )
        } else {
            // With a zero or negative interval, the sequence number, timings and purchase token
            // are all dropped.
            OpenPumpResponse.TransactionStatus.unavailable
        }

        return OpenPumpResponse(transactionStatus)
    }

}
