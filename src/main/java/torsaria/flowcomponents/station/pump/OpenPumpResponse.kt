/*
 * Result of opening a pump: either unavailable, or a transaction to poll at a set interval until a
 * deadline.
 */
package torsaria.flowcomponents.station.pump

import app.common.TimeInterval
import java.util.Date

data class OpenPumpResponse(val transactionStatus: TransactionStatus) {
	sealed class TransactionStatus {
		object unavailable : TransactionStatus()
		data class available(
			val transactionID: Int,
			val pollingInterval: TimeInterval,
			val pollUntil: Date,
			val purchaseToken: String
		) : TransactionStatus()
	}
}
