/*
 * Decides whether the station popover may offer a wash subscription for the user's preferred
 * vehicle. Inside an async block it first waits for the subscription list and then for the
 * preferred vehicle. The returned promise resolves with Allow carrying the vehicle only when both
 * loaded, the list is non-empty, the station has a wash and the vehicle is subscribed. All other
 * shown paths resolve with Disallow rather than an error.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.page_components

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface
import dk.brarono.okstationskit.entities.StationProtocol
import app.dravorix.FetchSource
import veltetec.VelteTecSubscriptionsComponentInterface

class StationPopoverPageComponent(
    private val velteTecSubscriptionsComponent: VelteTecSubscriptionsComponentInterface,
    private val preferredVehicleComponent: PreferredVehicleComponentInterface
) : Component(), StationPopoverPageComponentProtocol {

    override fun velteTecSubscriptionVehicleInfo(station: StationProtocol): Promise<VelteTecSubscriptionVehicleSelection, Throwable, Any?> {
        val promise = Promise<VelteTecSubscriptionVehicleSelection, Throwable, Any?>()
        async {
            // The subscriptions are read through the component's FetchSource side; no value here
            // is handled the same as having no subscription.
            val subscriptions = (velteTecSubscriptionsComponent as FetchSource).toPromise().waitForResult().valueOrNull
            if (subscriptions == null) {
                promise.returnValue(VelteTecSubscriptionVehicleSelection.Disallow)
                return@async
            }
            // This lookup starts only after the subscriptions have arrived, so the two waits run
            // one after the other.
            val vehicle = preferredVehicleComponent.preferredVehicle().waitForResult().valueOrNull
            if (vehicle == null) {
                promise.returnValue(VelteTecSubscriptionVehicleSelection.Disallow)
                return@async
            }
            // Example: a subscription for "AB12345", a vehicle registered "AB12345" and a station
            // with a wash give Allow(vehicle); the same pair at a station without a wash gives
            // Disallow.
            if (subscriptions.isNotEmpty() && station.hasWash && vehicle.hasVelteTecSubscription(subscriptions)) {
                promise.returnValue(VelteTecSubscriptionVehicleSelection.Allow(vehicle))
                return@async
            } else {
                promise.returnValue(VelteTecSubscriptionVehicleSelection.Disallow)
                return@async
            }
        }
        return promise
    }
}
