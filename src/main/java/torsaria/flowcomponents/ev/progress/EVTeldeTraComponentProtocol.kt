/*
 * Exposes a started charging transaction as a promise whose failure type is narrowed to
 * EVTeldeTraError.
 */
package torsaria.flowcomponents.ev.progress

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ev.EVChargingStartedTransaction

interface EVTeldeTraComponentProtocol {
	val transaction: Promise<EVChargingStartedTransaction, EVTeldeTraError, Any?>
}
