package dk.brarono.okdevicekit.model

import dk.brarono.componentkit3.Promise

interface DevicePullRequestComponentInterface {
    /**
     * Pulls a device by its id string; the result comes back through the returned Promise.
     */
    fun pullDevice(id: String): Promise<Any?, Throwable, Any?>
}
