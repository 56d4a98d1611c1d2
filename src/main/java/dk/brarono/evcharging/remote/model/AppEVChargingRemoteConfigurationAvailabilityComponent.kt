/*
 * Answers whether roaming and filtering are enabled by reading that flag from the injected
 * DebugFeatureFlags each time it is asked.
 */
package dk.brarono.evcharging.remote.model

import app.bindings.DebugFeatureFlags

class AppEVChargingRemoteConfigurationAvailabilityComponent(
    private val evChargingRemoteConfigurationAvailabilityProtocol: DebugFeatureFlags
) : EVChargingRemoteConfigurationAvailabilityProtocol {

    override fun isRoamingAndFilteringEnabled(): Boolean =
        evChargingRemoteConfigurationAvailabilityProtocol.isRoamingAndFilteringEnabled
}
