package dk.brarono.okdevicekit.model.cache

import dk.brarono.componentkit3.Promise

interface DeviceCacheReadInterface {
    /**
     * The cached device is delivered through the Promise.
     */
    fun device(): Promise<Any?, Throwable, Any?>
}
