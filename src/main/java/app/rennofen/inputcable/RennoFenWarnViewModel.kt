/*
 * Holds the UI state for the input-cable warning and lets three coroutines update it. Construction
 * starts WarnPluginJob cases 0, 1 and 2 in viewModelScope, which watch the transaction, load the
 * timeout text and mirror warningEnabled; they run until the scope is cancelled when the ViewModel
 * is cleared. The public methods only set or clear flags on uiState, while the collectors set the
 * error flags that hideInputCableDialogError clears.
 */
package app.rennofen.inputcable

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import app.charging2.RennoFenFlowFactory as RennoFenChargingComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RennoFenWarnViewModel(
    savedStateHandle: SavedStateHandle,
    val rennoFenChargingComponent: RennoFenChargingComponent,
    val appConfigurationModule: AppConfigurationModule,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    val transactionStatusToken: String = savedStateHandle["transactionStatusToken"] ?: ""

    /**
     * Starts true; job 2 collects it and copies each value into isScheduling, so isScheduling
     * becomes true as soon as that job starts collecting.
     */
    val warningEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val uiState = MutableStateFlow(
        InputCableState(
            " 5 min.",
            true,
            false,
            false,
            false,
            false,
        ),
    )

    val uiStateFlow: StateFlow<InputCableState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            WarnPluginJob(this@RennoFenWarnViewModel, 0).run()
        }
        viewModelScope.launch {
            WarnPluginJob(this@RennoFenWarnViewModel, 1).run()
        }
        viewModelScope.launch {
            WarnPluginJob(this@RennoFenWarnViewModel, 2).run()
        }
    }

    fun resetUiState() {
        uiState.update { it.copy(dismissDialog = true) }
    }

    /** Hides both input-cable error dialogs (the plain and the timed-out one). */
    fun hideInputCableDialogError() {
        uiState.update { it.copy(showDialogError = false, showTimedOutDialogError = false) }
    }

    /** Hides the prompt that asks whether to dismiss the sheet. */
    fun dismissTimeoutPopup() {
        uiState.update { it.copy(showDismissDialog = false) }
    }
}
