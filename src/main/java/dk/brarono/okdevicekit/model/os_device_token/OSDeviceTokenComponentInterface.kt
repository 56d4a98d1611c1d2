package dk.brarono.okdevicekit.model.os_device_token

import dk.brarono.componentkit3.Promise

interface OSDeviceTokenComponentInterface {
    /**
     * createOrRetrieveToken and hasToken suspend, while persistToken and clearToken return a
     * Promise without suspending.
     */
    suspend fun createOrRetrieveToken(): Promise<Any?, Throwable, Any?>
    fun persistToken(token: String): Promise<Any?, Throwable, Any?>
    suspend fun hasToken(): Promise<Any?, Throwable, Any?>
    fun clearToken(): Promise<Any?, Throwable, Any?>
}
