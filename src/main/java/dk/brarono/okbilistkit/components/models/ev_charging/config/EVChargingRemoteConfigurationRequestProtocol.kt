/*
 * Contract for fetching the remote configuration as a Promise, implemented by the network request
 * component and by the fake.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.config

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfiguration

interface EVChargingRemoteConfigurationRequestProtocol {
    fun remoteConfiguration(): Promise<EVChargingRemoteConfiguration, Throwable, Any?>
}
