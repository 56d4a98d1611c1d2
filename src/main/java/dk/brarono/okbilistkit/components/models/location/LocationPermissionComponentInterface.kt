/*
 * The contract for the location permission component: callers read or request the permission,
 * report the prompt's outcome through the user methods, and subscribe by key to level changes.
 */
package dk.brarono.okbilistkit.components.models.location

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface LocationPermissionComponentInterface {
    val currentPermission: LocationPermission
    fun requestPermission()
    fun hasAskedForPermissionBefore(): Boolean
    fun shouldGoToSettings(): Boolean
    fun observe(key: ObserverKey): Promise<LocationPermission, Nothing, LocationPermission>
    fun stopObserving(key: ObserverKey)
    fun userGrantedPermission()
    fun userDeniedPermission()
    fun userPartiallyGrantedPermission()
}
