/*
 * Coordinates the EV charging flow on the car screen. Each station selection cancels the previous
 * event collection and builds a fresh ChargingPaymentFlow from component providers, which it keeps
 * in session. It then collects that flow's events through a ChargingFlowNavigator that calls back
 * into this coordinator for navigation. Station resolution starts in a separate coroutine on the
 * same lifecycle scope unless a request is already active. The payment-method screen carries a
 * marker so an earlier copy can be found and removed before a new one is pushed.
 */
package app.evcharging.flow

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.compose4.AutoEvChargingCoordinatorFactory
import app.compose4.EvTeldeTraScreenFactory
import app.compose4.ErrorScreenFactory
import app.compose4.EvChargerMapScreenFactory
import app.compose4.EvChargingConfirmationScreenFactory
import app.compose4.EvChargingTorriLorScreenFactory
import app.compose4.EvConnectorErrorScreenFactory
import app.compose4.EvConnectorOverviewScreenFactory
import app.di2.ProviderHolderX as PaymentMethodsPresenterFactory
import app.compose4.EvPaymentMethodsScreenFactory
import app.compose4.WrongPinCodeScreenFactory
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements.ChargingPurchaseRequirementsComponent
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodComponent
import app.carplay.evcharging.EvChargerScreen
import evcharging.sessions.EVChargingSessionsComponent
import torsaria.flowcomponents.ev2.transaction.ChargingTransactionComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import stations.StationSelectionHandler

class EvChargingCarCoordinator(
    val carContext: CarContext,
    val scope: LifecycleCoroutineScope,
    val screenManager: ScreenManager,
    val evChargerMapScreenFactory: EvChargerMapScreenFactory,
    val evConnectorOverviewScreenFactory: EvConnectorOverviewScreenFactory,
    val evConnectorErrorScreenFactory: EvConnectorErrorScreenFactory,
    val evPaymentMethodsScreenFactory: EvPaymentMethodsScreenFactory,
    val evChargingConfirmationScreenFactory: EvChargingConfirmationScreenFactory,
    val evTeldeTraScreenFactory: EvTeldeTraScreenFactory,
    val evErrorScreenFactory: ErrorScreenFactory,
    val evChargingTorriLorScreenFactory: EvChargingTorriLorScreenFactory,
    val wrongPinCodeScreenFactory: WrongPinCodeScreenFactory,
    val autoEvChargingCoordinatorFactory: AutoEvChargingCoordinatorFactory
) : StationSelectionHandler {

    /**
     * The most recently started flow; each startCharging call replaces it, and nothing here clears
     * it.
     */
    internal var session: ChargingPaymentFlow? = null
    /**
     * Collects the current session's events. The next startCharging call cancels it so an old
     * session no longer drives navigation.
     */
    var startJob: Job? = null

    fun startCharging(station: EVChargingStation, skipToPayment: Boolean) {
        // Cancel existing payment flow collection
        startJob?.cancel()

        // Each provider result is cast to its concrete component type; a provider that yields
        // another type throws ClassCastException while the session is built.
        val appComponent = autoEvChargingCoordinatorFactory.source.component
        val newSession = ChargingPaymentFlow(
            scope = scope,
            station = station,
            chargingPurchaseRequirementsComponent = appComponent.chargingPurchaseRequirementsComponentProvider.get() as ChargingPurchaseRequirementsComponent,
            evChargingSessionsComponent = appComponent.evChargingSessionsComponentProvider.get() as EVChargingSessionsComponent,
            chargingTransactionComponent = appComponent.chargingTransactionComponentProvider.get() as ChargingTransactionComponent,
            paymentMethodComponent = appComponent.paymentMethodFlowComponentProvider.get() as PaymentMethodFlowComponent,
            carAppPaymentMethodComponent = appComponent.carAppPaymentMethodComponentProvider.get() as CarAppPaymentMethodComponent
        ).also { session = it }

        // Launched on the lifecycle scope, so collection ends when that lifecycle is destroyed;
        // skipToPayment reaches the navigator as transactionEnabled.
        startJob = scope.launch {
            newSession.eventFlow.collect(
                ChargingFlowNavigator(
                    navigator = this@EvChargingCarCoordinator,
                    transactionEnabled = skipToPayment,
                    flow = newSession
                )
            )
        }
        // Only start resolving when no request is already running
        if (newSession.pendingRequest?.isActive != true) {
            // The check also treats a null pendingRequest as not running, and the new job is
            // stored on the session itself.
            newSession.pendingRequest = scope.launch {
                newSession.resolveAndStart()
            }
        }
    }

    /** A station picked on the charger map starts the charging flow there. */
    override fun onStationSelected(station: EVChargingStation, option: Boolean) = startCharging(station, option)

    /** Runs action on the car screen's (main-thread) lifecycle scope, after the current event. */
    fun post(action: () -> Any?) {
        // The action runs later in a new coroutine instead of inline, and whatever it returns is
        // discarded.
        scope.launch { action() }
    }

    fun showPaymentMethods(onPaymentSelected: () -> Unit) {
        // Only the first screen marked ev_payment_methods is removed, so a repeated call replaces
        // that screen instead of stacking another copy on top.
        screenManager.screenStack
            .firstOrNull { it.marker == "ev_payment_methods" }
            ?.let { screenManager.remove(it) }

        // The provider result must be a PaymentMethodsPresenterFactory or the cast throws.
        val uiState = evPaymentMethodsScreenFactory.source.component
            .evPaymentMethodsModelProvider.get() as PaymentMethodsPresenterFactory
        // The marker is set before the push so that the next call's lookup can find this screen.
        screenManager.push(
            EvChargerScreen(
                carContext = carContext,
                callback = onPaymentSelected,
                presenterFactory = uiState
            ).apply { marker = "ev_payment_methods" }
        )
    }
}
