package app.evcharging.overview

import androidx.lifecycle.LifecycleCoroutineScope
import app.location2.GeoLocation
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx3.asFlow

@OptIn(FlowPreview::class)
class EVChargersOverviewModel(
    scope: LifecycleCoroutineScope,
    val locationComponent: LocationComponentInterface,
    val evChargingComponent: EVChargingComponentProtocol,
    val dataSource: EVChargerFilterDataSource
) {

    val scope: CoroutineScope = scope

    val filterState: MutableStateFlow<Boolean?>

    val uiState: StateFlow<EVChargersOverviewUiState>

    init {
        val locationObserverFewMetersStream = locationComponent.locationObserverFewMetersStream
        // Every location update becomes a GeoLocation, and the charger distances are recomputed
        // from it.
        val userLocationFlow = locationObserverFewMetersStream.asFlow().map {
            GeoLocation(
                longitude = it.coordinates.longitude,
                latitude = it.coordinates.latitude
            )
        }
        // Chargers sorted by distance to the user, paired with the user location
        val chargersFlow = combine(
            evChargingComponent.chargingLocationsProximityFlow,
            userLocationFlow
        ) { chargerList, userLocation ->
            chargerList?.map {
                // A null charger list stays null and is not turned into an empty list.
                ChargerWithDistance(
                    charger = it,
                    distanceToCharger = userLocation.distanceTo(it.pos.mapGeo())
                )
            }?.sortedBy { it.distanceToCharger } to userLocation
        }.conflate().debounce(10.seconds)

        // Seeded from the data source's stored value, which becomes hasLocationPermission in the
        // UI state.
        filterState = MutableStateFlow(dataSource.evChargerNameFilterValue)

        // chargersFlow emits only after 10 seconds without a new location or charger list, so the
        // first real state comes at least 10 s after subscribing. Until then the all-null initial
        // state is shown.
        this.uiState = combine(
            chargersFlow,
            filterState
        ) { (chargers, userLocation), hasLocationPermission ->
            EVChargersOverviewUiState(
                chargers = chargers,
                userLocation = userLocation,
                hasLocationPermission = hasLocationPermission,
            )
        }.stateIn(scope, SharingStarted.WhileSubscribed(), EVChargersOverviewUiState(null, null, null))
    }
}
