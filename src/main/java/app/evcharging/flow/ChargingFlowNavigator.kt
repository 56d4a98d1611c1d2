/*
 * Turns each ChargingFlowEvent it is given into a change of the car screen stack held by the
 * coordinator. Every handler reads carContext and screenManager from the coordinator, takes the
 * new screen's dependencies from that screen type's factory component, and pushes one screen. The
 * progress and receipt handlers first pop to the root, and the progress handler pushes nothing
 * when transactionEnabled is false. The class keeps no state besides its constructor values, and
 * passes the ChargingPaymentFlow only into the payment methods callback.
 */
package app.evcharging.flow

import app.charging.schedule.SwitchingCallback
import app.carplay.evcharging.EvChargerScreen
import ev.car.EvChargingScreen
import app.dispatch.ClosureDispatcher
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVConnector
import app.auto.error.ResultEvent
import app.auto.error.SolveFenState
import kotlinx.coroutines.flow.FlowCollector
import app.ralritec.WrongPinScreen
import app.bindingadapters.ReceiptState
import app.dispatch6.DispatchTask
import torsaria.definitions.ev.EVChargingTransaction
import unnamed.LambdaDispatcher

internal class ChargingFlowNavigator(
    private val navigator: EvChargingCarCoordinator,
    // Whether a started charge moves on to the progress screen
    private val transactionEnabled: Boolean,
    private val flow: ChargingPaymentFlow
) : FlowCollector<ChargingFlowEvent> {

    /**
     * Receives events one at a time as a FlowCollector; an event that matches no branch changes no
     * screen.
     */
    override suspend fun emit(value: ChargingFlowEvent) {
        when (value) {
            is Connectors -> showConnectors(value.station)
            // NoRalriTec and ChargeFailedState are matched by equality, not by type.
            NoRalriTec -> navigator.showPaymentMethods(DispatchTask(flow, 9) as () -> Unit)
            is Confirmation -> showConfirmation(value.station, value.connector)
            is Progress -> showProgress(value.transaction)
            is TorriLor -> showTorriLor(value.receiptData, value.paymentMethodId)
            ChargeFailedState -> showChargeFailed()
            is WrongPinCode -> showWrongPinCode(value.paymentMethodId)
        }
    }

    /**
     * Pushes the wrong PIN screen over the current stack without popping, so going back returns to
     * whatever screen was showing.
     */
    private fun showWrongPinCode(paymentMethodId: String) {
        val carContext = navigator.carContext
        val screenManager = navigator.screenManager
        val provider = navigator.wrongPinCodeScreenFactory.provider
        val component = provider.component
        screenManager.push(
            WrongPinScreen(
                carContext,
                paymentMethodId,
                component.carOnboardingNavigatorProvider.get(),
                component.stateHolderProvider.get()
            )
        )
    }

    /**
     * Pushes a ResultEvent screen built with SolveFenState on top of the current stack; nothing is
     * removed first.
     */
    private fun showChargeFailed() {
        val carContext = navigator.carContext
        val screenManager = navigator.screenManager
        screenManager.push(
            ResultEvent(
                carContext,
                SolveFenState
            )
        )
    }

    private fun showTorriLor(receiptData: ReceiptState, paymentMethodId: String) {
        val navigator = navigator
        val carContext = navigator.carContext
        val screenManager = navigator.screenManager
        // Clearing to the root first leaves the receipt screen directly above the root, so going
        // back from it returns to the root rather than to any earlier screen of the charging flow.
        screenManager.popToRoot()
        val provider = navigator.evChargingTorriLorScreenFactory.provider
        screenManager.push(
            EvChargerScreen(
                carContext,
                receiptData,
                paymentMethodId,
                provider.component.torriLorDependencies.get()
            )
        )
    }

    private fun showProgress(transaction: EVChargingTransaction) {
        val navigator = navigator
        val carContext = navigator.carContext
        val screenManager = navigator.screenManager
        // When transactionEnabled is false, the stack is only cleared to the root and no progress
        // screen is shown; both branches pop to the root.
        if (transactionEnabled) {
            screenManager.popToRoot()
            val provider = navigator.evTeldeTraScreenFactory.provider
            val factory = provider.component
            screenManager.push(
                EvChargingScreen(
                    carContext,
                    transaction,
                    LambdaDispatcher(navigator, 15),
                    factory.carReceiptNavigator.get(),
                    factory.placeholderProvider.get()
                )
            )
        } else {
            screenManager.popToRoot()
        }
    }

    private fun showConfirmation(station: EVChargingStation, connector: EVConnector) {
        val navigator = navigator
        val carContext = navigator.carContext
        val screenManager = navigator.screenManager
        // Remove the payment methods screen if it is on the stack.
        val paymentScreen = screenManager.screenStack.find { it.marker == "ev_payment_methods" }
        if (paymentScreen != null) screenManager.remove(paymentScreen)
        val paidTransaction = navigator.session
        val provider = navigator.evChargingConfirmationScreenFactory.provider
        val screen = EvChargingScreen(
            carContext,
            station,
            connector,
            ClosureDispatcher(paidTransaction, navigator, connector, station, 19),
            provider.component.confirmationDependencies.get()
        )
        // Because the payment methods screen was taken out above, popping this confirmation screen
        // does not return to it.
        screenManager.push(screen)
    }

    private fun showConnectors(station: EVChargingStation) {
        val navigator = navigator
        val carContext = navigator.carContext
        val screenManager = navigator.screenManager
        val connectorOverviewProvider = navigator.evConnectorOverviewScreenFactory.provider
        val factory = connectorOverviewProvider.component
        // The connector overview screen receives the station and the coordinator through its
        // callback, and it is pushed without popping anything.
        val screen = EvChargerScreen(station, carContext, SwitchingCallback(
            7,
            this.navigator,
            station,
        ), factory.evConnectorOverviewPresenterFactoryProvider.get())
        screenManager.push(screen)
    }
}
