package charging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ev.car.EvChargingScreen
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraState

/**
 * While the progress screen is resumed, each new progress state draws the screen again
 * (onGetTemplate reads the current state).
 */
suspend fun EvChargingScreen.RepeatOnResumedLambda() = repeatOnLifecycle(Lifecycle.State.RESUMED) {
    viewModel.uiState.stateFlow.collect { invalidate() }
}

/**
 * Turns the progress states that end the screen's part into its events: a charge completed with
 * a payment transaction shows the receipt, a failed stop shows the stop error.
 */
suspend fun EvChargingScreen.ChargingStateCollector() {
    viewModel.uiState.stateFlow.collect { state ->
        when (state) {
            is TeldeTraState.CompletedWithPaymentTransaction ->
                onEvent(CompletedWithReceipt(state.transactionData, state.paymentMethodID))
            is TeldeTraState.StoppingChargingFailed -> onEvent(StopChargeError(state.state))
            else -> Unit
        }
    }
}
