/*
 * Forwards location updates from the location component's few-meters stream to a delegate.
 * startLocationMonitoring looks up the stream's notification flow under this instance's RequestId
 * and collects it in the component's coroutine scope, turning failures into
 * failedToReceiveLocation and successes into didReceive.
 */
package shape.dk.okbil.pages.frontpage.nearby_services.parking

import app.common.StateHolder
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.location2.LocationFailure
import app.location2.LocationSuccess
import app.location2.RequestId

class OKParkingFrontPageLocationUpdateProviderComponent(
    private val locationComponent: LocationComponentInterface
) : Component(), OKParkingFrontPageLocationUpdateProvider {

    /**
     * Only one delegate is kept; addDelegate replaces it, and updates arriving while it is null
     * are dropped.
     */
    private var delegate: OKParkingFrontPageLocationUpdateProtocol? = null
    private val observerKey = RequestId()

    override fun addDelegate(delegate: OKParkingFrontPageLocationUpdateProtocol) {
        this.delegate = delegate
    }

    override fun startLocationMonitoring() {
        val promise = locationComponent.locationObserverFewMetersStream
        val notificationFlow = StateHolder.lookupPromise(promise, observerKey).notificationFlow
        // Each call to startLocationMonitoring launches another collector.
        notificationFlow.onEach {
            when(it) {
                is LocationFailure -> delegate?.failedToReceiveLocation()
                is LocationSuccess -> delegate?.didReceive(it.location)
                null -> {}
            }
        }.launchIn(coroutineScope)
    }
}
