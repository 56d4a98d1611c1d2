/*
 * Adapts the EV charging component to the stations kit's EV-location protocol by forwarding both
 * the change stream and the per-station EV check to the charging feature.
 */
package shape.dk.okbil.pages.find.station

import app.bindings.DebugFeatureFlags
import app.common.StateHolder
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.okstationskit.models.EVLocationAtStationProviderProtocol

class AppEVLocationAtStationProvider(
    private val evChargingRoamingFeatureAvailability: DebugFeatureFlags,
    private val evChargingFeature: EVChargingComponentProtocol
) : EVLocationAtStationProviderProtocol {
    /**
     * A getter, so each read returns the stream the charging feature exposes at that moment rather
     * than one captured at construction.
     */
    override val stream: StateHolder<Unit>
        get() = evChargingFeature.evLocationAtOKStationStream

    override fun stationHasEV(stationId: Int): Boolean {
        return evChargingFeature.stationHasEV(stationId)
    }
}
