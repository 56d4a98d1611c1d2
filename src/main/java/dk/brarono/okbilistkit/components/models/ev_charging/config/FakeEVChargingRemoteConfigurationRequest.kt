/*
 * Stands in for the configuration request and never fails: each call returns a new Promise that is
 * resolved on the IO dispatcher after a delay.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.config

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FakeEVChargingRemoteConfigurationRequest : EVChargingRemoteConfigurationRequestProtocol {

    val cr = CoroutineScope(Dispatchers.IO)
    /**
     * Generated once per instance, so every call on the same fake resolves with an identical
     * configuration.
     */
    val fixedRt = EVChargingRemoteConfiguration.random()

    override fun remoteConfiguration(): Promise<EVChargingRemoteConfiguration, Throwable, Any?> {
        val rt = Promise<EVChargingRemoteConfiguration, Throwable, Any?>()
        cr.launch {
            // Simulates request latency before returning the fixed configuration
            delay(1_500)
            rt.returnValue(fixedRt)
        }
        return rt
    }
}
