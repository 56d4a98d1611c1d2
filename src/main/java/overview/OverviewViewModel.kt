package overview

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The overview's state. Until something is selected, the overview prompts for a selection and
 * shows a placeholder instead of the selection's details.
 */
class OverviewViewModel : ViewModel() {
    val uiState = MutableStateFlow(OverviewUiState())
}

/** The overview's selection flags; with nothing selected all four are true. */
data class OverviewUiState(
    val isSelectionMissing: Boolean = true,
    val showSelectionPrompt: Boolean = true,
    val hideSelectionDetails: Boolean = true,
    val showSelectionPlaceholder: Boolean = true
)
