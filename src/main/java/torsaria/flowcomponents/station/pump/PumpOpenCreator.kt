/*
 * Builds PumpOpenComponent instances for a given station transaction, handing each one the open
 * provider, transaction request creator, pump request component, error marker and tracking
 * provider held by this creator. All components from one creator therefore share these
 * collaborators.
 */
package torsaria.flowcomponents.station.pump

import app.errors.Marker
import torsaria.PumpTrackingProviderInterface
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.TransactionRequestComponentCreatorInterface

class PumpOpenCreator(
    private val pumpOpenProvider: PumpOpenProviderInterface,
    private val transactionRequestComponentCreator: TransactionRequestComponentCreatorInterface,
    private val pumpRequestComponent: PumpRequestComponentInterface,
    private val errorHandler: Marker,
    private val pumpTrackingProvider: PumpTrackingProviderInterface
) : PumpOpenCreatorInterface {
  /**
   * Each call constructs a new component and caches nothing, so two calls for one transaction give
   * two separate components.
   */
  override fun pumpOpenComponent(pumpTransaction: StationTransaction): PumpOpenComponentInterface =
      PumpOpenComponent(
          pumpTransaction,
          pumpOpenProvider,
          transactionRequestComponentCreator,
          pumpRequestComponent,
          errorHandler,
          pumpTrackingProvider
      )
}
