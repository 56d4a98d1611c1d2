package app.flow

import app.permission.PermissionItem

/**
 * A module's "see more": its services on the find page's map ([module] null: the map with the
 * filter it has). The EV module sends it when no remote station info is known.
 */
data class SeeMore(val module: PermissionItem? = null) : PermissionRequest
