package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.paymentauthorization.PaymentAuthorization

interface PumpComponentInterface {
  /**
   * Opening yields the station transaction of the opened pump (the caller then opens a
   * PumpOpenComponent for it); failures arrive as TransactionError.
   */
  fun openPump(
    paymentAuthorization: PaymentAuthorization,
    productType: ProductType
  ): Promise<StationTransaction, Throwable, Any?>
}
