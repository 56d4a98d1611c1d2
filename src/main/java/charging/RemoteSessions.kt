package charging

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The charging sessions followed on the server, by their transaction ids. */
class RemoteSessions {
    private val _watched = MutableStateFlow<Set<String>>(emptySet())
    val watched: StateFlow<Set<String>> = _watched.asStateFlow()

    fun watch(transactionId: String) {
        _watched.update { it + transactionId }
    }
}
