package listeners

/** The same listener as [permissions.PermissionResultListener], under the name some callers import. */
typealias PermissionResultListener = permissions.PermissionResultListener
