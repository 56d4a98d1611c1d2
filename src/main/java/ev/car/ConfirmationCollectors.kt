package ev.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * While the confirmation screen is resumed, each new confirmation state (the payment method
 * loaded or changed) draws the screen again; onGetTemplate reads the current state.
 */
suspend fun EvChargingScreen.ConfirmationRepeatOnResumedLambda() = repeatOnLifecycle(Lifecycle.State.RESUMED) {
    (viewModelLazy.value as EvChargingConfirmationPresenter).uiState.stateFlow.collect { invalidate() }
}

/**
 * From the screen's start, the first loaded confirmation state draws the screen in place of its
 * loading pane, also when the state arrives before the screen is resumed.
 */
suspend fun EvChargingScreen.ConfirmationStateCollector() {
    (viewModelLazy.value as EvChargingConfirmationPresenter).uiState.stateFlow.collect { state ->
        if (state is ConfirmationLoaded) invalidate()
    }
}
