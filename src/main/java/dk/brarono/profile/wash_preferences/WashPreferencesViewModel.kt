/*
 * Owns the wash preferences state and hands each user action to a short-lived lambda object that
 * makes the service call. The lambdas write straight into mutableUiState and lastFailedAction, so
 * these fields are shared mutable state between this class and them, while the UI sees only the
 * read-only uiStateFlow. The first fetch starts from init, and retryLastAction picks a fetch or
 * set retry from whichever failure was recorded last.
 */
package dk.brarono.profile.wash_preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listener.CompoundListener

@HiltViewModel
internal class WashPreferencesViewModel @Inject constructor(
    internal val vehicleService: CompoundListener
) : ViewModel() {

    internal val mutableUiState = MutableStateFlow(WashPreferencesUiState())
    val uiStateFlow: StateFlow<WashPreferencesUiState> = mutableUiState.asStateFlow()

    // Track what action failed for retry purposes
    internal var lastFailedAction: LastFailedAction? = null

    // Last requested rinse setting, used when retrying a failed set
    internal var cachedRinseEnabled: Boolean? = null

    init {
        viewModelScope.launch {
            FetchUndercarriageRinseLambda(this@WashPreferencesViewModel).invoke()
        }
    }

    fun setUndercarriageRinseEnabled(enabled: Boolean) {
        // Cached before launching so a later SET retry reuses this exact value; if nothing was
        // ever cached, the retry falls back to false.
        cachedRinseEnabled = enabled
        if (enabled) {
            // Only enabling updates the switch at once and raises the in-progress flag; when
            // disabling, the switch changes only after the service call succeeds.
            mutableUiState.update { it.copy(isChangingUndercarriageRinseSetting = true, isUndercarriageRinseEnabled = true) }
            viewModelScope.launch {
                SetUndercarriageRinseLambda(this@WashPreferencesViewModel, enabled).set()
            }
        } else {
            viewModelScope.launch {
                SetUndercarriageRinseLambda(this@WashPreferencesViewModel, enabled).set()
            }
        }
    }

    // Retry last failed action
    fun retryLastAction() {
        // Each retry builds a new lambda instance, and several taps can launch overlapping
        // coroutines that all write the same state.
        when (lastFailedAction) {
            LastFailedAction.FETCH -> viewModelScope.launch {
                FetchUndercarriageRinseLambda(this@WashPreferencesViewModel).retry()
            }
            LastFailedAction.SET -> {
                viewModelScope.launch {
                    SetUndercarriageRinseLambda(this@WashPreferencesViewModel, cachedRinseEnabled ?: false).retry()
                }
            }
            null -> {
                // No failed action to retry, do nothing
            }
        }
    }

    // Dismiss error dialog without retry
    fun dismissErrorDialog() {
        // lastFailedAction is kept, so it still names the failed action after the dialog closes.
        mutableUiState.update {
            it.copy(
                showErrorDialog = false,
                errorMessage = null,
                isRetrying = false
            )
        }
    }
}
