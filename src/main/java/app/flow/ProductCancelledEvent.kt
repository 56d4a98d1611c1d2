package app.flow

/** The user turned the product's flow down; nothing is started. */
data object ProductCancelledEvent : PermissionRequest
