package app.onboarding.addvehicle

import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate

/**
 * A vehicle search of the add-vehicle prompt: the result it last gave, until [popResult] takes it.
 */
internal class VehicleSearch {
    val result = MutableStateFlow<VehicleSearchResult?>(null)

    /** Returns the latest result and clears it; null when there is none. */
    fun popResult(): VehicleSearchResult? = result.getAndUpdate { null }
}
