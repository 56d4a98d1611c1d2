package ev.filter.ui

import kotlinx.coroutines.flow.StateFlow

/**
 * The EV filter as the map reads it: [state] is true while the chosen filter is the default one
 * (roaming aside), so the map knows whether a filter is hiding chargers.
 */
interface FilterVisibility {
    val state: StateFlow<Boolean>
}
