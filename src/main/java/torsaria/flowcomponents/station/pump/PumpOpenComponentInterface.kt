/*
 * Exposes a pump-open outcome as a Promise that rejects only with PumpOpenError.
 */
package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Promise

interface PumpOpenComponentInterface {
	fun getTransaction(): Promise<PumpOpenTransaction, PumpOpenError, Any?>
}
