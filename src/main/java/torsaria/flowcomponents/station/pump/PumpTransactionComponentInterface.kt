package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Promise

interface PumpTransactionComponentInterface {
  /**
   * Callers get the pump transaction's outcome through this Promise; failures are typed only as
   * Throwable, so callers cannot match them exhaustively.
   */
  val response: Promise<out PumpOpenTransaction?, Throwable, Any?>
}
