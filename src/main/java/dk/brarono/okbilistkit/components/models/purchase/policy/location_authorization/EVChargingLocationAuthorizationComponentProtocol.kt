/*
 * Contract for checking an EV charging product's location, answered asynchronously through a
 * promise holding approved or denied.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ev.EVChargingProduct

interface EVChargingLocationAuthorizationComponentProtocol {
    fun checkLocationAuthorization(product: EVChargingProduct): Promise<PolicyLocationAuthorization, Throwable, Any?>
}
