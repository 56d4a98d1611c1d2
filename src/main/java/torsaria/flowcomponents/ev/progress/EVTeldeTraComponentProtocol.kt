package torsaria.flowcomponents.ev.progress

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ev.EVChargingTransaction

interface EVTeldeTraComponentProtocol {
	/**
	 * The transaction arrives through a promise, not directly.
	 */
	fun getTransaction(): Promise<EVChargingTransaction, Throwable, Any?>
}
