/*
 * Factory that builds, from a charging transaction, a component exposing the started transaction
 * as a promise.
 */
package torsaria.flowcomponents.ev.progress.creator

import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev.progress.EVTeldeTraComponentProtocol

interface EVTeldeTraCreatorProtocol {
	fun create(transaction: EVChargingTransaction): EVTeldeTraComponentProtocol
}
