package search

import java.util.concurrent.atomic.AtomicBoolean

/** Whether a search is running; o kind 26 clears it when the search ends. */
class SearchState {
    @JvmField
    val isRunning = AtomicBoolean(false)
}
