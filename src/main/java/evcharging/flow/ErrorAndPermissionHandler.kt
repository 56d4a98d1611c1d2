/*
 * Routes one notification to one of two component updates, and both end with the page being
 * republished.
 */
package evcharging.flow

import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookUpRequestError
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import kotlin.reflect.jvm.internal.impl.storage.k_2

// Kind 0 handles station lookup errors, any other kind handles location permission changes
internal class ErrorAndPermissionHandler(
    private val kind: Int,
    private val component: EVChargingFlowComponent,
) : suspend (Any) -> Unit {
    override suspend fun invoke(value: Any) {
        if (kind == 0) {
            // setPendingResult republishes by itself, so this branch needs no separate
            // publishState call.
            component.setPendingResult(CircleShadowHelper(k_2(value as EVChargingStationIdLookUpRequestError)))
        } else {
            component.locationPermission = value as LocationPermission
            component.publishState()
        }
    }
}
