/*
 * Extension functions that start loading access groups for EvAccessGroupViewModel inside
 * viewModelScope, so the work is tied to the view model's lifetime.
 */
package access_groups

import accessgroup.AccessGroupStates
import accessgroup.MainScreenState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun EvAccessGroupViewModel.loadCoroutine() {
    viewModelScope.launch {
        // The state is set to Loading before the load starts, so the UI shows loading first.
        accessGroupState.update {
            MainScreenState(AccessGroupStates.Loading)
        }
        // The load runs in viewModelScope, not as a child of the outer coroutine.
        viewModelScope.launch { loadAccessGroups(this@loadCoroutine) }
    }
}

// Reloads the access groups without switching to the loading state first.
fun EvAccessGroupViewModel.reloadCoroutine() {
    viewModelScope.launch {
        viewModelScope.launch { loadAccessGroups(this@reloadCoroutine) }
    }
}
