/*
 * Receives values from the flows started by WarnPluginJob and turns them into uiState changes.
 * With kind 0 each value is a nullable RennoFenTransaction whose status decides whether an error
 * dialog is raised. With any other kind the value is a Boolean copied into isScheduling.
 */
package app.rennofen.inputcable

import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import app.logging2.e_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// kind 0 reacts to transaction status updates, any other kind mirrors the warning flag into the UI state.
class WarnStatusCollector(
    private val viewModel: RennoFenWarnViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The nullable cast lets a null value through, and it lands in the no-change
                // branch below along with the pending and initial statuses.
                val transaction = value as RennoFenTransaction?
                val uiStateFlow = viewModel.uiState
                e_2.a.k("[RennoFenWarnPlugin] status: ${transaction?.status}")
                // The branches here only ever set error flags to true; clearing them is left to
                // hideInputCableDialogError.
                when (val status = transaction?.status) {
                    is EVChargingStatus.SessionStatus.pending,
                    EVChargingStatus.SessionStatus.initial,
                    null -> {
                        e_2.a.k("[RennoFenWarnPlugin] pending")
                    }
                    is EVChargingStatus.SessionStatus.finished -> {
                        e_2.a.k("[RennoFenWarnPlugin] finished ${transaction?.status}")
                        // A plug-insert timeout raises the timed-out error, and every other stop reason
                        // shows the plain error instead.
                        when (status.stopReason) {
                            is EVChargingStatus.StopReason.plugInsertTimeout -> {
                                uiStateFlow.update { it.copy(showTimedOutDialogError = true) }
                            }
                            else -> {
                                uiStateFlow.update { it.copy(showDialogError = true) }
                            }
                        }
                    }
                    else -> {
                        // Any status that is neither waiting nor finished is treated as a failure
                        // and shows the plain error dialog.
                        e_2.a.k("[RennoFenWarnPlugin] else")
                        uiStateFlow.update { it.copy(showDialogError = true) }
                    }
                }
            }
            else -> {
                val enabled = value as Boolean
                viewModel.uiState.update { it.copy(isScheduling = enabled) }
            }
        }
    }
}
