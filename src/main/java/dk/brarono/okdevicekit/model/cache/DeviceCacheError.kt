/*
 * Lists the failures a device cache operation can report.
 */
package dk.brarono.okdevicekit.model.cache

sealed class DeviceCacheError : Exception() {
    /**
     * These are classes, not objects, so each instance is distinct; match cases with is, not with
     * ==.
     */
    class serializationError : DeviceCacheError()
    class deserializationError : DeviceCacheError()
    class cacheEmpty : DeviceCacheError()
}
