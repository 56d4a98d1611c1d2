/*
 * Emits location outcomes through a state flow that starts at null, so collectors see null until a
 * setter runs. Each setter replaces the current value with a LocationSuccess wrapping a preset or
 * caller-supplied location; a state flow keeps only the latest value.
 */
package dk.brarono.evcharging.remote.model.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.location2.SimpleLocation

/**
 * Implementation of [EVChargingUserLocationProvider] that emits preset or custom locations.
 */
class MockEVChargingUserLocationProvider: EVChargingUserLocationProvider {

    companion object {
        val arrivedLocation = SimpleLocation(55.6660572, 12.5792467)
        val notArrivedLocation = SimpleLocation(45.6660572, 22.5792467)
        val sixThousandMetersAwayLocation = SimpleLocation(55.6068792, 12.5835156)
        val justDownTheRoadLocation = SimpleLocation(55.6653765, 12.5811191)
    }

    private val _locationFlow: MutableStateFlow<LocationOutcome?> = MutableStateFlow(null)

    /**
     * Typed as a read-only Flow, so outside code can only collect it and must call the setters
     * below to change the location.
     */
    override val locationFlow: Flow<LocationOutcome?> = _locationFlow

    fun setCustomLocation(location: SimpleLocation) {
        _locationFlow.value = LocationSuccess(location, true)
    }

    fun setLocationWhichYieldNoChargingLocations() {
        _locationFlow.value = LocationSuccess(notArrivedLocation, true)
    }

    fun setLocationWhichYieldSomeChargingLocations() {
        _locationFlow.value = LocationSuccess(arrivedLocation, true)
    }
}
