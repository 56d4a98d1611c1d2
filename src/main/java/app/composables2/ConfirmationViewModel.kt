package app.composables2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** A confirmation step's dialog: whether it shows, and whether its action is running. */
data class ConfirmationUiState(
    val isDialogVisible: Boolean = false,
    val isLoading: Boolean = false,
)

/**
 * A confirmation step: its dialog state and the way out of the step ([onDismiss], run by
 * [dismiss] after the dialog is closed).
 */
class ConfirmationViewModel(private val onDismiss: () -> Unit) : ViewModel() {

    val state = MutableStateFlow(ConfirmationUiState())

    fun dismiss() {
        state.update { it.copy(isDialogVisible = false, isLoading = false) }
        onDismiss()
    }
}
