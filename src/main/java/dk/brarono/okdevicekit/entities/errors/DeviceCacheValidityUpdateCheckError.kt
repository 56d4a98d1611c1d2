/*
 * Unlike its siblings, extends plain Exception; its only case reports no update.
 */
package dk.brarono.okdevicekit.entities.errors

sealed class DeviceCacheValidityUpdateCheckError : Exception() {
    object didNotUpdate : DeviceCacheValidityUpdateCheckError()
}
