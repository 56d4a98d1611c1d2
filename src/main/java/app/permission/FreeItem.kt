package app.permission

/** The wash module's label when a wash subscription covers the vehicle: its title. */
data class FreeItem(val itemTitle: String) : PermissionBase()
