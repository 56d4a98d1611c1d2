/*
 * Front page action holding a permission type string, printed as locationPermission, without the
 * 2.
 */
package app.action

data class LocationPermission2(val locationPermissionType: String) : FrontPageAction() {
    override fun toString() = "locationPermission(locationPermissionType=$locationPermissionType)"
}
