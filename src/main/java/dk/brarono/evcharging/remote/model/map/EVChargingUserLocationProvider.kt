package dk.brarono.evcharging.remote.model.map

import kotlinx.coroutines.flow.Flow
import app.location2.LocationOutcome

/**
 * Collectors must handle null; the mock starts with null until a location is set.
 */
interface EVChargingUserLocationProvider {

    /**
     * The current location outcome; may be null
     */
    val locationFlow: Flow<LocationOutcome?>
}
