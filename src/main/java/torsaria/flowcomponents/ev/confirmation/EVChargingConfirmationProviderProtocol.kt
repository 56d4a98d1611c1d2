/*
 * Confirmation contract for a charging product; success resolves with Unit, while failures reject
 * with a Throwable.
 */
package torsaria.flowcomponents.ev.confirmation

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ev.EVChargingProduct

interface EVChargingConfirmationProviderProtocol {
	fun confirm(product: EVChargingProduct): Promise<Unit, Throwable, Any?>
}
