/*
 * Lets callers subscribe to, and unsubscribe from, parking transaction indicator lists by
 * ObserverKey.
 */
package dk.brarono.okbilistkit.components.models.parking

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface ParkingTransactionsComponentProtocol {
	fun observeParkingTransactions(key: ObserverKey): Promise<Any?, Throwable, Any?>
	fun stopObserveParkingTransactions(key: ObserverKey)
}
