package app.flow

/** The EV module's "see more" action, the fallback when no remote station info is known. */
data object SeeMore : PermissionRequest
