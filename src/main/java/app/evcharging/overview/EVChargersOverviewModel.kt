/*
 * Builds the EV charger overview state from three inputs. Successful location updates become
 * SimpleLocation values and are combined with the charger proximity flow into a list sorted by
 * distance, paired with the user location, then conflated and debounced. That pair is combined
 * with filterState and shared as uiState. Because combine waits for every input, uiState holds its
 * all-null initial value until a location success and a charger list have both arrived.
 */
package app.evcharging.overview

import androidx.lifecycle.LifecycleCoroutineScope
import app.common.ObserverKey
import app.evcharging.onboarding.ContextHolder as EVChargerFilterDataSource
import app.location2.LocationSuccess
import app.location2.SimpleLocation
import observers.observe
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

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
        // Failed or other location notifications are dropped, so only LocationSuccess values reach
        // the distance calculation.
        val userLocationFlow = locationObserverFewMetersStream.observe(ObserverKey()).notificationFlow
            .filterIsInstance<LocationSuccess>().map {
            SimpleLocation(
                longitude = it.location.longitude,
                latitude = it.location.latitude
            )
        }
        // Chargers sorted by distance to the user, paired with the user location
        val chargersFlow = combine(
            evChargingComponent.chargingLocationsProximityFlow,
            userLocationFlow
        ) { chargerList, userLocation ->
            chargerList?.map {
                ChargerWithDistance(
                    charger = it,
                    distanceToCharger = userLocation.distanceTo(SimpleLocation(it.latitude, it.longitude))
                )
            }?.sortedBy { it.distanceToCharger.meters } to userLocation
        }.conflate().debounce(10.seconds)

        // Seeded from the data source's permission flag; a new value reaches uiState at once,
        // since the debounce applies only to the charger flow.
        filterState = MutableStateFlow(dataSource.hasLocationPermission)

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
