/*
 * Watches the station transaction held in the cache and, once it ends, clears the cache and
 * removes the station entry from the process indicator. configure starts the flow: each
 * transaction the cache emits goes to pollTransaction, which picks the monitoring by product type.
 * Fuel and truck diesel get a payment monitor, wash gets a payment monitor plus a wash status
 * monitor, and EV charging and parking get nothing. Running monitors are kept in two maps keyed by
 * transaction ID so one ID is not monitored twice, and each entry is dropped when its monitor
 * reaches a final value.
 */
package shape.dk.okbil.pages.frontpage

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface
import dk.brarono.okbilistkit.components.models.transaction.flow.ProductPurchaseErrorHandlerInformationProvider
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionCache
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionCacheComponentProtocol
import app.factory2.ComponentFactory
import app.parking4.AppComponentRegistry
import app.wash.api.ServiceLocator
import app.dispatch.TransactionComponentCreator
import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.jvm.internal.Ref
import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.ProductType
import torsaria.flowcomponents.PaymentTransactionComponent
import torsaria.flowcomponents.PaymentTransactionComponentInterface
import torsaria.flowcomponents.station.wash.WashProgress
import torsaria.flowcomponents.station.wash.WashStatusComponentInterface
import torsaria.flowcomponents.station.wash.WashStatusCreator
import torsaria.flowcomponents.station.wash.http.WashStatusRequestComponentCreator

class FrontPageStationObserverComponent(
  private val stationTransactionCacheComponent: StationTransactionCacheComponentProtocol
) {

  /**
   * Wash status monitor promises keyed by transaction ID; every read and write locks the map
   * itself, because callbacks remove entries from background threads.
   */
  private val washMonitors = mutableMapOf<String, Promise<*, *, *>>()
  /**
   * Payment monitors keyed by transaction ID, used by both fuel and wash polling and guarded by
   * locking the map.
   */
  private val paymentMonitors = mutableMapOf<String, Promise<*, *, *>>()

  /**
   * Cleans up only when both sides are final: a completed payment with the wash still inProgress
   * does nothing, and cleanup happens on the later callback that reports a state outside the
   * non-final list.
   */
  private fun checkIfWashIsComplete(
    progressState: WashProgress.State,
    paymentTransaction: PaymentTransaction
  ) {
    val completeOrError = progressState.isCompleteOrError()
    val complete = paymentTransaction.isComplete()
    if (completeOrError && complete) cleanUpTransaction()
  }

  private fun cleanUpTransaction() {
    // The cache is cleared first; the indicator is only touched in the onMainValue callback after
    // the clear yields a value.
    stationTransactionCacheComponent.clearCache().onMainValue {
      val processIndicator = AppComponentRegistry.lazyProcessIndicator.value as ProcessIndicatorComponentInterface
      // Removes only the first station indicator found; if there is none, nothing happens.
      processIndicator.indicators
        .firstOrNull { it is ProcessIndicatorComponentInterface.ProcessIndicator.station }
        ?.let { processIndicator.remove(it) }
    }
  }

  /**
   * Builds a service creator whose error handler is made from the wash emergency stop provider;
   * each call builds a new one.
   */
  private fun createApiDictionaryComponentCreator(): APIDictionaryComponentCreatorInterface {
    return ComponentFactory.helper
        .create(
            AppComponentRegistry.instance.appState.createErrorHandler(
                ProductPurchaseErrorHandlerInformationProvider(
                    ServiceLocator.appComponent().washEmergencyStopProvider()
                )
            )
        ).defaultServiceCreator
  }

  private fun PaymentTransaction.isComplete(): Boolean {
    return when (this) {
      is PaymentTransaction.completed -> true
      PaymentTransaction.unavailable -> false
    }
  }

  /**
   * The seven states listed count as still running; any other state counts as final.
   */
  private fun WashProgress.State.isCompleteOrError(): Boolean {
    return when (this) {
      WashProgress.State.carPositionedCorrectly, WashProgress.State.ready,
      WashProgress.State.starting, WashProgress.State.inProgress,
      WashProgress.State.washCompleteAwaitingReceipt, WashProgress.State.busy,
      WashProgress.State.unknown -> false
      else -> true
    }
  }

  private fun observePaymentTransaction(
    transactionId: String,
    paymentTransactionComponent: PaymentTransactionComponentInterface,
    onValue: (PaymentTransaction) -> Unit
  ) {
    // The lock makes the check-then-insert atomic, so concurrent calls with one ID start only one
    // monitor; later calls for that ID are ignored until the entry is removed.
    synchronized(paymentMonitors) {
    if (!paymentMonitors.containsKey(transactionId)) {
      paymentMonitors[transactionId] = paymentTransactionComponent.monitorTransaction()
          .onValue({
            // On completion the entry is removed before monitoring stops, so the same ID can be
            // monitored again; every value, final or not, is still forwarded.
            if (it is PaymentTransaction.completed) {
              synchronized(paymentMonitors) { paymentMonitors.remove(transactionId) }
              paymentTransactionComponent.stopMonitoring()
            }
            onValue(it)
          }, ComponentKit.createBackgroundExecutor().asCoroutineDispatcher())
    }
    }
  }

  private fun observeWashTransaction(
    transactionId: String,
    washStatusComponent: WashStatusComponentInterface,
    onNotification: (WashProgress.State) -> Unit
  ) {
    synchronized(washMonitors) {
    if (!washMonitors.containsKey(transactionId)) {
      washMonitors[transactionId] = washStatusComponent.monitorStatus()
          .onNotification(ComponentKit.createBackgroundExecutor().asCoroutineDispatcher()) { notification ->
            val progress = notification as WashProgress
            // A final state drops the map entry and stops the monitor before the state is
            // forwarded, mirroring the payment side.
            if (progress.state.isCompleteOrError()) {
              synchronized(washMonitors) { washMonitors.remove(transactionId) }
              washStatusComponent.stopMonitoring()
            }
            onNotification(progress.state)
          }
    }
    }
  }

  private fun pollFuelTransaction(cachedTransaction: StationTransactionCache) {
    val transactionID = cachedTransaction.stationTransaction.transactionID
    val component = PaymentTransactionComponent(
        cachedTransaction.stationTransaction, TransactionComponentCreator(createApiDictionaryComponentCreator())
    )
    // Same rule as onFuelPaymentChanged: only a completed payment triggers cleanup.
    observePaymentTransaction(transactionID, component) {
      if (it is PaymentTransaction.completed) cleanUpTransaction()
    }
  }

  private fun pollTransaction(stationTransactionCache: StationTransactionCache) {
    // The when is an expression over the product type; EV charging and parking transactions are
    // not monitored here.
    return when (stationTransactionCache.productType) {
      ProductType.fuel, ProductType.truckDiesel -> pollFuelTransaction(
          stationTransactionCache
      )
      ProductType.wash -> pollWashTransaction(stationTransactionCache)
      ProductType.evCharging, ProductType.parking -> {
        // Do nothing
      }
    }
  }

  private fun pollWashTransaction(cachedTransaction: StationTransactionCache) {
    val transactionID = cachedTransaction.stationTransaction.transactionID

    // One creator is shared by the payment component and the wash status component.
    var apiCreator = createApiDictionaryComponentCreator()
    val component = PaymentTransactionComponent(
        cachedTransaction.stationTransaction, TransactionComponentCreator(apiCreator), null
    )
    val washStatusComponent =
      WashStatusCreator(WashStatusRequestComponentCreator(apiCreator)).washStatusComponent(
          cachedTransaction.stationTransaction
      )

    // Both start at values that count as not final, so no cleanup happens until each monitor has
    // reported at least once.
    var paymentTransaction: PaymentTransaction = PaymentTransaction.unavailable
    var progressState: WashProgress.State = WashProgress.State.unknown
    // Serializes the two callbacks, which run on separately created background dispatchers, so
    // each check reads a consistent payment and state pair.
    val stateLock = Any()

    observePaymentTransaction(transactionID, component) { transaction ->
      synchronized(stateLock) {
      paymentTransaction = transaction
      checkIfWashIsComplete(
          progressState, paymentTransaction
      )
      }
    }
    observeWashTransaction(transactionID, washStatusComponent) { state ->
      synchronized(stateLock) {
      progressState = state
      checkIfWashIsComplete(
          progressState, paymentTransaction
      )
      }
    }
  }

  /**
   * Must be called to start monitoring; each call registers another value callback on the cache's
   * transaction promise, and every emitted transaction is handled on a background dispatcher.
   */
  fun configure() {
    stationTransactionCacheComponent.transaction()
        .onValue({ pollTransaction(it) }, ComponentKit.createBackgroundExecutor().asCoroutineDispatcher())
  }

  companion object {
    /** The fuel payment observer's callback: a completed payment ends the transaction. */
    @JvmStatic
    fun onFuelPaymentChanged(component: FrontPageStationObserverComponent, transaction: PaymentTransaction) {
      if (transaction is PaymentTransaction.completed) component.cleanUpTransaction()
    }

    /**
     * The wash payment observer's callback (StationObserverCallback kind 0): the payment is kept in
     * its ref and checked with the last wash state.
     */
    @JvmStatic
    fun onWashPaymentChanged(
      paymentRef: Ref.ObjectRef<*>,
      component: FrontPageStationObserverComponent,
      stateRef: Ref.ObjectRef<*>,
      transaction: PaymentTransaction
    ) {
      // The cast is unchecked, so a ref with another element type is not caught here.
      @Suppress("UNCHECKED_CAST")
      (paymentRef as Ref.ObjectRef<PaymentTransaction>).element = transaction
      // The state ref must hold a WashProgress.State; a null or other value throws at this cast.
      component.checkIfWashIsComplete(stateRef.element as WashProgress.State, transaction)
    }

    /**
     * The wash status observer's callback (StationObserverCallback's other kind): the state is kept
     * in its ref and checked with the last payment.
     */
    @JvmStatic
    fun onWashStateChanged(
      paymentRef: Ref.ObjectRef<*>,
      component: FrontPageStationObserverComponent,
      stateRef: Ref.ObjectRef<*>,
      state: WashProgress.State
    ) {
      @Suppress("UNCHECKED_CAST")
      (stateRef as Ref.ObjectRef<WashProgress.State>).element = state
      // The payment ref must hold a PaymentTransaction; a null or other value throws at this cast.
      component.checkIfWashIsComplete(state, paymentRef.element as PaymentTransaction)
    }
  }
}
