/*
 * Builds WashStartedComponent instances for a station transaction and wash program name. The
 * creator receives one set of collaborators through its constructor and passes the same instances
 * to every component it builds. Only the wash status component is made fresh on each call, by the
 * status creator, for that transaction.
 */
package torsaria.flowcomponents.station.wash.transaction

import app.errors.Marker
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.TransactionRequestComponentCreatorInterface
import torsaria.flowcomponents.station.wash.WashProgressSuccessMonitorProtocol
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashStartedComponent
import torsaria.flowcomponents.station.wash.WashStartedComponentInterface
import torsaria.flowcomponents.station.wash.WashStartedProviderInterface

/**
 * Every constructor argument is shared by all components this creator produces, so any state they
 * hold is shared across every wash started through it.
 */
class WashStartedCreator(
    private val washStartedProvider: WashStartedProviderInterface,
    private val washStatusCreator: WashStatusCreatorInterface,
    private val transactionRequestComponentCreator: TransactionRequestComponentCreatorInterface,
    private val washRequestComponent: WashRequestComponentInterface,
    private val errorHandler: Marker,
    private val washTrackingProvider: WashTrackingProviderInterface,
    private val washProgressSuccessMonitor: WashProgressSuccessMonitorProtocol
): WashStartedCreatorInterface {
    /**
     * Calls washStatusCreator once per invocation, so two calls with the same transaction still
     * yield two separate status components; errorHandler is passed through unchanged, and
     * washRequestComponent becomes the component's requestComponent.
     */
    override fun washStartedComponent(washTransaction: StationTransaction, washProgramName: String): WashStartedComponentInterface =
        WashStartedComponent(
            washTransaction = washTransaction,
            washProgramName = washProgramName,
            washStartedProvider = washStartedProvider,
            washStatusComponent = washStatusCreator.washStatusComponent(washTransaction),
            transactionRequestComponentCreator = transactionRequestComponentCreator,
            requestComponent = washRequestComponent,
            errorHandler = errorHandler,
            washTrackingProvider = washTrackingProvider,
            washProgressSuccessMonitor = washProgressSuccessMonitor
        )
}
