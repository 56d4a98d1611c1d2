package charging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraComponent
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraState

/**
 * Presents the progress of one charging transaction on the car screen: the progress component
 * made for [transaction] reports its states, and a stop is handed to it.
 */
class TeldeTraPresenter(
    private val scope: CoroutineScope,
    val transaction: EVChargingTransaction,
    componentFactory: TeldeTraComponent.Factory,
) {
    private val component: TeldeTraComponent = componentFactory.create(transaction)

    val transactionId: String
        get() = transaction.transactionId

    /** The latest progress state; null until the component has reported one. */
    val uiState: UiState = UiState(
        component.progressState.stateIn(scope, SharingStarted.Eagerly, null),
    )

    /** Asks the charger to stop; the outcome arrives as a new progress state. */
    fun stopCharge(forceStop: Boolean) {
        scope.launch { component.stopCharge(forceStop) }
    }

    class UiState(val stateFlow: StateFlow<TeldeTraState?>)
}

/** Makes the progress presenter of a car screen's transaction, in the screen's scope. */
class TeldeTraPresenterFactory(private val componentFactory: TeldeTraComponent.Factory) {
    fun create(scope: CoroutineScope, transaction: EVChargingTransaction): TeldeTraPresenter =
        TeldeTraPresenter(scope, transaction, componentFactory)
}
