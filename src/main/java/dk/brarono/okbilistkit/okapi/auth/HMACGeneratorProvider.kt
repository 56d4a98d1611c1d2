/*
 * Supplies what an HMAC signer reads through ApiConfig: the app id, the device id, a secret
 * provider and the service time in seconds. Each value method returns a Promise at once and fills
 * it later from a launched coroutine that waits on another component, so callers must wait on the
 * promise rather than read it right away. A failed id lookup resolves the promise with null
 * instead of an error. The time instead falls back to the device clock.
 */
package dk.brarono.okbilistkit.okapi.auth

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol
import dk.brarono.okdevicekit.model.cache.DeviceCacheReadInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import app.hmac.ApiConfig
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

class HMACGeneratorProvider(
    private val deviceIdProvider: DeviceIdProviderComponentProtocol,
    private val deviceCacheReadInterface: DeviceCacheReadInterface,
    private val appIdentificationComponent: AppIdentificationComponentInterface,
    private val serviceTimeComponent: OKServiceTimeComponentProtocol
) : Component(), ApiConfig {

    override fun appId(): Promise<String?, Throwable, Any?> {
        val promise = Promise<String?, Throwable, Any?>()

        coroutineScope.launch {
            appIdentificationComponent
                .appId()
                .waitForResult()
                .let {
                    promise.returnValue(it.valueOrNull)
                }
        }

        return promise
    }

    /**
     * Resolves with the cached device's id when the cache holds a device, and asks
     * deviceIdProvider only otherwise; a failure there yields null.
     */
    override fun deviceId(): Promise<String?, Throwable, Any?> {
        val promise = Promise<String?, Throwable, Any?>()

        coroutineScope.launch {
            // Prefer the cached device, otherwise fall back to the device id provider
            val device = deviceCacheReadInterface.device()
                .waitForResult()
                .valueOrNull

            if (device != null) {
                promise.returnValue(device.id)
            } else {
                deviceIdProvider
                    .deviceId()
                    .waitForResult()
                    .let {
                        promise.returnValue(it.valueOrNull)
                    }
            }
        }

        return promise
    }

    /**
     * Returns a new SecretProvider on each call.
     */
    override fun secretProvider(): app.hmac.SecretProvider {
        return SecretProvider()
    }

    override fun serviceTime(): Promise<Long, Throwable, Any?> {
        val promise = Promise<Long, Throwable, Any?>()

        // If waitForResult(2.0) gives no result, or a result with no value, the current local Date
        // is used instead.
        coroutineScope.launch {
            // Falls back to the local time when the service time is not available in time
            val newTime = serviceTimeComponent.currentTime()
                .waitForResult(2.0)
                ?.valueOrNull ?: Date()
            // The conversion truncates: 5_999 ms becomes 5 seconds.
            promise.returnValue(TimeUnit.MILLISECONDS.toSeconds(newTime.time))
        }

        return promise
    }
}
