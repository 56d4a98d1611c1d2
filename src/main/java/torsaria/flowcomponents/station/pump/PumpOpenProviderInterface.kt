package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Promise
import torsaria.definitions.StationProduct

/**
 * pumpClosed and pumpClosing return nothing; the other calls answer with the provider's command.
 */
interface PumpOpenProviderInterface {
  fun pumpOpen(product: StationProduct): Promise<PumpOpenProviderCloseCommand, Throwable, Any?>
  fun pumpClosed()
  fun pumpClosing()
  fun pumpComplete(): Promise<Unit, Throwable, Any?>
  fun transactionUnavailable(): Promise<PumpOpenProviderCompleteCommand, Throwable, Any?>
}
