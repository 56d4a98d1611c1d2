package app.permission

/** The wash label's state while the location permission the vehicle lookup needs is off. */
object MissingPermission : PermissionBase()
