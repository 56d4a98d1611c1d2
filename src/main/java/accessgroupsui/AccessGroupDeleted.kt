package accessgroupsui

/** The access group screen's message that the group was deleted. */
object AccessGroupDeleted
