/*
 * Relays location updates from the location component's few-meters stream into a shared flow
 * exposed as locationFlow. Construction subscribes under a fixed key and collects in the
 * component's coroutineScope, and each outcome is emitted into a flow with replay 1, so a late
 * collector first receives the latest outcome.
 */
package dk.brarono.okbilistkit.components.models.ev_charging

import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.remote.model.map.EVChargingUserLocationProvider
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.location2.LocationOutcome
import app.location2.RequestId
import observers.observe

class AppEVChargingUserLocationComponent(
    val locationComponent: LocationComponentInterface
) : Component(), EVChargingUserLocationProvider {

    /**
     * One key per instance, used to register this component's observation.
     */
    private val observerKey = RequestId()

    // Replays the latest location to new collectors
    private val _locationFlow = MutableSharedFlow<LocationOutcome>(replay = 1)
    override val locationFlow: Flow<LocationOutcome> = _locationFlow

    init {
        // Runs after _locationFlow is initialized, because Kotlin runs initializers and init
        // blocks in declaration order.
        setupLocationObservation()
    }

    private fun setupLocationObservation() {
        val notificationFlow = locationComponent.locationObserverFewMetersStream
            .observe(observerKey)
            .notificationFlow
        notificationFlow
            .onEach { _locationFlow.emit(it) }
            .launchIn(coroutineScope)
    }
}
