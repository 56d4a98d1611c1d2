package errors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the error a screen shows; [present] shows a new one in place of the last. */
class DefaultErrorPresenter {
    private val _error = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = _error.asStateFlow()

    fun present(error: Throwable) {
        _error.value = error
    }
}
