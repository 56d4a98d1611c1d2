/*
 * Declares the OS device token lifecycle of create or retrieve, persist, check and clear, each
 * with OSDeviceTokenError and Void as the second and third type arguments.
 */
package dk.brarono.okdevicekit.model.os_device_token

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.errors.OSDeviceTokenError

interface OSDeviceTokenComponentInterface {
    /**
     * A suspend function like hasToken, so it needs a coroutine, unlike persistToken and
     * clearToken.
     */
    suspend fun createOrRetrieveToken(): Promise<String, OSDeviceTokenError, Void>
    fun persistToken(token: String): Promise<Boolean, OSDeviceTokenError, Void>
    suspend fun hasToken(): Promise<Boolean, OSDeviceTokenError, Void>
    fun clearToken(): Promise<Boolean, OSDeviceTokenError, Void>
}
