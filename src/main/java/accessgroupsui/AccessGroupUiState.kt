package accessgroupsui

/** What the access group screen shows: [deleted] is set while it tells that the group was deleted. */
data class AccessGroupUiState(val deleted: AccessGroupDeleted?)
