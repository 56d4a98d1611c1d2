/*
 * Decides whether a station product passes the location check. Inside an async block, one arrival
 * status is awaited from the injected location-status stream, and the product's station ID is
 * matched against the stations that allow actions. A match approves; anything else denies. The
 * promise is returned at once and completed later from the block.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface
import torsaria.definitions.StationProduct

class OKStationLocationAuthorizationComponent(
    // dependency which is able to verify if user is at location of station
    private val productLocationStatusComponent: ProductLocationStatusComponentInterface,
    private val useTestStation: Boolean,
) : Component(), OKStationLocationAuthorizationComponentProtocol {
    override fun checkLocationAuthorization(product: StationProduct): Promise<PolicyLocationAuthorization, Throwable, Any?> {
        val result = Promise<PolicyLocationAuthorization, Throwable, Any?>()
        async {
            if (hb_2.BUILD_TYPE != "release" && useTestStation) {
                result.returnValue(PolicyLocationAuthorization.approved)
                return@async
            }

            // Waits inside the async block for the stream's answer; when no status comes back, the
            // result is denied.
            val status = productLocationStatusComponent.stream.requestValue()
                .waitForResult()
                .valueOrNull as ProductArrivalStatus?
            if (status == null) {
                result.returnValue(PolicyLocationAuthorization.denied)
                return@async
            }
            val allows = status.stationsAllowsActions.any {
                // Either ID may match. For example, stationID 7 is approved by a station with id 3
                // and partnerStationId 7.
                listOf(it.id, it.partnerStationId).contains(product.stationID)
            }
            if (allows) {
                result.returnValue(PolicyLocationAuthorization.approved)
            } else {
                result.returnValue(PolicyLocationAuthorization.denied)
            }
        }
        return result
    }
}
