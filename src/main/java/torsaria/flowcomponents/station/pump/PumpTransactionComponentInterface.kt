package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import torsaria.definitions.PaymentTransaction

interface PumpTransactionComponentInterface {
  /**
   * Failures are typed only as HandleableException, so callers cannot match them exhaustively.
   */
  fun getResponse(): Promise<PaymentTransaction, HandleableException, Any?>
}
