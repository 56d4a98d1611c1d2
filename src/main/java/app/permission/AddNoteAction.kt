package app.permission

/**
 * One of the wash module's label states; callers compare a label with it by identity.
 */
object AddNoteAction : PermissionBase()
