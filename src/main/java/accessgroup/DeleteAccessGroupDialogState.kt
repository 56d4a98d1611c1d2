/*
 * Holds whether the delete dialog shows and which access group it targets.
 */
package accessgroup

data class DeleteAccessGroupDialogState(
    val accessGroupIdentifier: String = "",
    val showDeleteAccessGroupDialog: Boolean = false
)
