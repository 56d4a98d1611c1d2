/*
 * Exposes the promise that a charging transaction component settles with the started transaction
 * or an error.
 */
package torsaria.flowcomponents.ev.transaction

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ev.EVChargingStartedTransaction

interface EVChargingTransactionComponentProtocol {
    val response: Promise<EVChargingStartedTransaction, Throwable, Any?>
}
