package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ProductType
import torsaria.paymentauthorization.PaymentAuthorization

interface PumpComponentInterface {
  /**
   * Opening yields a component for the opened pump; failures arrive as PumpRequestError.
   */
  fun openPump(
    paymentAuthorization: PaymentAuthorization,
    productType: ProductType
  ): Promise<PumpOpenComponentInterface, PumpRequestError, Any?>
}
