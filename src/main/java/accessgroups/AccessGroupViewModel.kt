package accessgroups

import accessgroupsui.AccessGroupUiState
import androidx.lifecycle.ViewModel
import dk.brarono.evcharging.remote.model.accessgroup.EVAccessGroupComponent
import kotlinx.coroutines.flow.MutableStateFlow
import lists.ListRefresher

/**
 * An access group's screen: [accessGroupComponent] deletes the group, [uiState] is what the screen
 * shows and [dataSource] the groups' list, loaded again after a delete. [deleting] is set while a
 * delete is pending.
 */
class AccessGroupViewModel(
    val accessGroupComponent: EVAccessGroupComponent,
    val dataSource: ListRefresher,
) : ViewModel() {
    val uiState: MutableStateFlow<AccessGroupUiState> = MutableStateFlow(AccessGroupUiState(null))
    val deleting: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The pending delete has ended, whichever way it went. */
    fun onDeleteFinished() {
        deleting.value = false
    }
}
