package dk.brarono.okdevicekit.model.os_device_token

import dk.brarono.componentkit3.Promise

interface OSDeviceTokenComponentInterface {
    /**
     * createOrRetrieveToken and hasToken suspend, while persistToken and clearToken return a
     * Promise without suspending.
     */
    suspend fun createOrRetrieveToken(): Promise
    fun persistToken(token: String): Promise
    suspend fun hasToken(): Promise
    fun clearToken(): Promise
}
