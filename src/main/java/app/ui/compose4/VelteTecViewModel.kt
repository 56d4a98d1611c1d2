package app.ui.compose4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dravorix.FetchSource
import dk.brarono.jalverex.entities.VelteTecSubscription
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The information dialog the free-wash (VelteTec) screen shows over its content. */
class InfoDialog

/**
 * The free-wash screen's state: the user's subscriptions, whether they are loading, the error of
 * the last load (cleared when its message is dismissed) and the dialog shown, if any.
 */
data class VelteTecUiState(
    val subscriptions: List<VelteTecSubscription> = emptyList(),
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val dialog: InfoDialog? = null,
)

/** The free-wash screen's view model: loads the subscriptions from [subscriptions]. */
class VelteTecViewModel(private val subscriptions: FetchSource) : ViewModel() {

    val state = MutableStateFlow(VelteTecUiState())

    /** Loads the subscriptions again; a failure is kept as the state's error. */
    fun load() {
        state.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            try {
                val loaded = subscriptions.fetchSubscriptions()
                state.update { it.copy(subscriptions = loaded, isLoading = false) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.update { it.copy(isLoading = false, error = e) }
            }
        }
    }
}
