package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Promise
import torsaria.definitions.StationProduct

/**
 * pumpClosed and pumpClosing return nothing; the other calls report failure as ActionSheet.Error.
 */
interface PumpOpenProviderInterface {
  fun pumpOpen(product: StationProduct): Promise<Nothing, ActionSheet.Error, Any?>
  fun pumpClosed()
  fun pumpClosing()
  fun pumpComplete(): Promise<PumpOpenProviderCompleteCommand, ActionSheet.Error, Any?>
  fun transactionUnavailable(): Promise<Nothing, ActionSheet.Error, Any?>
}
