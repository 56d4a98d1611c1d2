package dk.brarono.profile.vehicles.screens.create

import androidx.navigation.NavHostController
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchResult
import kotlinx.coroutines.CoroutineScope

// Navigates to the confirmation step once a search result is available
class SearchResultNavigator(val result: VehicleSearchResult?, val controller: NavHostController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null result does nothing, so navigation happens only once a search has produced a
        // result.
        if (result != null) {
            controller.navigate(ConfirmSearchResultRoute)
        }
    }
}
