/*
 * Turns each product arrival status update into a NearbyServices value published on stream, and
 * hands button presses to multiple-station selection. configure subscribes to the status stream
 * under observerKey, and tearDown evicts that same key. Both do their work through async, as the
 * stream's own dispatches do.
 */
package shape.dk.okbil.pages.find.nearby_services

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface
import app.common.ObserverKey
import app.common.LazyValueHolder
import app.common.StateHolder.Companion.lookupPromise
import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponentProtocol

class NearbyServicesComponent(
        private val productLocationStatusComponent: ProductLocationStatusComponentInterface,
        private val multipleStationSelectionComponent: MultipleStationSelectionComponentProtocol
) : Component(), NearbyServicesComponentProtocol {

    /**
     * This one key ties the subscription made in configure to the eviction in tearDown.
     */
    private val observerKey = ObserverKey()

    // Stream updates are dispatched through the component's async queue
    override val stream: LazyValueHolder<NearbyServices> = LazyValueHolder(
            NearbyServices(ProductArrivalStatus.atNothing(emptyList(), emptyList()))
    ) { action: () -> Unit -> async(action) }

    override fun configure() {
        async {
            // Each notification makes a fresh NearbyServices with the default title, replacing the
            // initial atNothing value.
            lookupPromise(productLocationStatusComponent.stream, observerKey)
                    .onNotification(dispatcher) { productArrivalStatus ->
                        stream.dispatch(NearbyServices(productArrivalStatus))
                    }
        }
    }

    override fun onNearbyServicesPressed(nearbyServices: NearbyServices) {
        // Only the arrival status is passed on; the title is not used.
        multipleStationSelectionComponent.handle(nearbyServices.productArrivalStatus, true)
    }

    override fun tearDown() {
        async {
            productLocationStatusComponent.stream.evict(observerKey)
        }
    }

    interface Factory {
        fun create(multipleStationSelectionComponent: MultipleStationSelectionComponentProtocol): NearbyServicesComponent
    }
}
