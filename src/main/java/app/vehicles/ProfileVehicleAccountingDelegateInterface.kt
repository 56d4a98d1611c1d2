package app.vehicles

import kotlinx.coroutines.flow.Flow

/**
 * The profile's vehicle accounting overview as its screen reads it.
 */
interface ProfileVehicleAccountingDelegateInterface {
    /**
     * Null while nothing is known yet (a cache miss during loading).
     */
    val state: Flow<VehicleAccountingState?>
}
