/*
 * Contract for checking whether a station product's location permits it, answered asynchronously
 * as approved or denied.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization

import dk.brarono.componentkit3.Promise
import torsaria.definitions.StationProduct

interface OKStationLocationAuthorizationComponentProtocol {
    fun checkLocationAuthorization(product: StationProduct): Promise<PolicyLocationAuthorization, Throwable, Any?>
}
