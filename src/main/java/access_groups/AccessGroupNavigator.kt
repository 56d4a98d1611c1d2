package access_groups

import accessgroup.DeleteAccessGroupDialogState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Closes what the access-group screen has open over its list: the question whether to delete the
 * selected group. The chosen group is kept until the next selection.
 */
class AccessGroupNavigator(private val dialogState: MutableStateFlow<DeleteAccessGroupDialogState>) {

    /** Closes the open question; [result] is the answer it closes with, null when dismissed. */
    fun close(result: Any?) {
        dialogState.update { it.copy(showDeleteAccessGroupDialog = false) }
    }
}
