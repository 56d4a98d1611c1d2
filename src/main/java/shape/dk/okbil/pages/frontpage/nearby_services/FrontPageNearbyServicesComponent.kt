/*
 * Merges the current arrival with nearby parking areas into one shared stream of front page nearby
 * services, looking up OK stations, EV charging locations and home charging stations from the
 * arrival's points of interest. Separately, configure starts a job with two collectors that
 * prefetch wash eligibility. One reacts to changes in the cached wash subscriptions and the other
 * to arrival updates, throttled to one per second. Both go through
 * triggerWashProductDataPrefetchingIfNeeded, so prefetching only happens after configure, and
 * tearDown stops it by cancelling that job.
 */
package shape.dk.okbil.pages.frontpage.nearby_services

import app.wash.api.ServiceLocator
import app.charging2.RennoFenFlowFactory
import app.evcharging.model.EVIdentifier
import app.parking4.AppComponentRegistry
import app.jalverex.eligibility.VelteTecEligibilityComponent
import app.dravorix.VelteTecSubscriptionsComponent
import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okarrivalkit.publics.Arrival
import dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol
import dk.brarono.okarrivalkit.publics.PointOfInterest
import dk.brarono.okarrivalkit.publics.PointOfInterestKey
import dk.brarono.okbilistkit.components.models.arrival.toEVSource
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import shape.dk.okbil.pages.frontpage.nearby_services.parking.OKParkingFrontPageLocationUpdateProviderComponent
import shape.dk.okbil.pages.frontpage.nearby_services.parking.ParkingFrontPageNearbyAreasComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Component for front page nearby services.
 */
class FrontPageNearbyServicesComponent constructor(
    internal val arrivalComponent: ArrivalComponentProtocol,
    private val stationComponent: OKStationsComponentProtocol,
    private val evChargingComponent: EVChargingComponentProtocol,
    private val rennoFenChargingComponent: RennoFenFlowFactory,
    internal val velteTecSubscriptionsComponent: VelteTecSubscriptionsComponent
) : Component(), ConfigurableComponent {
    /**
     * Parent job of both wash collectors. configure checks it so repeated calls don't start
     * duplicate collectors while it is active, and tearDown cancels it.
     */
    private var washProductsJob: Job? = null

    internal val washSubscriptionsFeature: VelteTecEligibilityComponent =
        ServiceLocator.getAppComponent().velteTecEligibilityComponent() as VelteTecEligibilityComponent

    /**
     * Wires a location update provider and the app state's parking areas component into one
     * component. Its parkingAreasFlow feeds nearbyServicesFlow, and configure calls its configure.
     */
    private val parkingNearbyAreasComponent: ParkingFrontPageNearbyAreasComponent = let {
        val component = OKParkingFrontPageLocationUpdateProviderComponent(
            locationComponent = AppComponentRegistry.instance.appState.getLocationComponent(),
        )

        ParkingFrontPageNearbyAreasComponent(
            locationUpdateProvider = component,
            parkingAreasComponent = AppComponentRegistry.instance.appState.getParkingAreasComponent()
        )
    }

    companion object {
        data class Configuration(
            val timeThreshold: Double,
            val distanceThreshold: Double
        )
    }

    /**
     * Publishes the nearby services for the current arrival together with the nearby parking areas.
     */
    val nearbyServicesFlow: SharedFlow<FrontPageNearbyServices?> =
        combine(arrivalComponent.arrivalFlow, parkingNearbyAreasComponent.parkingAreasFlow) { arrival, parkingAreas ->
                when (arrival) {
                    is Arrival.arrived -> {
                        // The lookups run one after another on every combined emission, so a new
                        // parking update alone also repeats every station and charger lookup.
                        val stations = retrieveStations(arrival.pointsOfInterest)
                        val chargers = retrieveChargingLocations(arrival.pointsOfInterest)
                        val homeChargers = retrieveHomeStations(arrival.pointsOfInterest)
                        FrontPageNearbyServices(
                            stations,
                            chargers,
                            homeChargers,
                            parkingAreas = parkingAreas
                        )
                    }
                    is Arrival.notArrived -> {
                        // Only parking areas are set here; the other fields take the constructor's
                        // defaults.
                        FrontPageNearbyServices(
                            parkingAreas = parkingAreas
                        )
                    }
                }
            }.distinctUntilChanged().shareIn(coroutineScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Keeps EV location and roaming POIs and looks each one up in turn, using an identifier from
     * the POI id and a source from its key. Lookups without a value are dropped, so three EV POIs
     * with one failure yield two locations.
     */
    private suspend fun retrieveChargingLocations(points: List<PointOfInterest>): List<EVChargingLocation> {
        val pois = points.filter { it.key == PointOfInterestKey.evLocation || it.key == PointOfInterestKey.evRoaming }

        return pois.map {
            Pair(EVIdentifier(it.id), it.key)
        }.mapNotNull {
            evChargingComponent.getChargingLocation(it.first, it.second.toEVSource()).waitForResult().valueOrNull
        }
    }

    /**
     * Fetches every home station from the factory and keeps those whose id value matches a home
     * POI id. The result follows the factory's order, and duplicate POIs add no duplicate
     * stations.
     */
    private fun retrieveHomeStations(points: List<PointOfInterest>): List<RennoFenStation> {
        val homePois = points.filter { it.key == PointOfInterestKey.rennoFen }
        return rennoFenChargingComponent.getStations().filter { station ->
            homePois.any { it.id == station.id.value }
        }
    }

    /**
     * Retrieve the stations for the OK Stations POIs.
     */
    internal suspend fun retrieveStations(points: List<PointOfInterest>): List<StationProtocol> {
        val pois = points.filter { it.key == PointOfInterestKey.okStation }
        return pois.mapNotNull {
            // An id that does not parse as an integer skips only that POI, not the whole list.
            val stationId = it.id.toIntOrNull() ?: return@mapNotNull null
            stationComponent.okStationWith(stationId).waitForResult().valueOrNull
        }
    }

    internal fun triggerWashProductDataPrefetchingIfNeeded(stations: List<StationProtocol>) {
        async {
            val featureFlagsRepository = AppComponentRegistry.instance.appState.getLazyFeatureFlagRepository().value

            // With this flag enabled the method returns before doing anything, so the eligibility
            // data is neither loaded nor reset.
            if (featureFlagsRepository.isFeatureFlagEnabled(FeatureFlag.washPriceFetchDisabled, false)) {
                return@async
            }

            if (stations.isEmpty()) {
                // If there are no stations, reset the eligibility data
                washSubscriptionsFeature.reset()
                return@async
            }

            stations
                .firstOrNull { it.hasWash }
                // Use the first wash hall of the first station with wash
                ?.let { station ->
                    val stationId = station.id
                    val hall = station.washHalls.firstOrNull()
                    // When the first station with wash has no halls, or its first hall gives no
                    // number, nothing is loaded and earlier eligibility data is left in place.
                    val hallNumber = hall?.number ?: return@let

                    washSubscriptionsFeature.loadEligibility(
                        stationId,
                        hallNumber
                    )
                }
        }
    }

    override fun configure() {
        // This runs before the job check, so the parking component is configured on every
        // configure call, even when the wash job is already active.
        async {
            parkingNearbyAreasComponent.configure()
        }

        if (washProductsJob?.isActive == true) return

        washProductsJob = coroutineScope.launch {
            // Prefetch wash product data whenever the free wash subscriptions change
            launch {
                velteTecSubscriptionsComponent.cacheFlow
                    .distinctUntilChanged()
                    .filterNotNull()
                    .collectLatest {
                        // Waits for the current shared value. collectLatest cancels this wait if
                        // the cache changes again first. A null value counts as no stations, which
                        // resets eligibility.
                        val nearbyServices = nearbyServicesFlow.first()
                        triggerWashProductDataPrefetchingIfNeeded(nearbyServices?.stations ?: emptyList())
                    }
            }

            // Look for wash info from the OKStations POIs
            launch {
                // Resolves stations from the arrival's allowsActions itself, independently of
                // nearbyServicesFlow.
                arrivalComponent
                    .arrivalFlow
                    .map { arrival ->
                        retrieveStations(arrival.allowsActions)
                    }
                    .conflate()
                    // Throttle to at most one update per second
                    .transform {
                        // Each value is emitted and then followed by a one-second pause. conflate
                        // keeps only the newest list produced during the pause, so lists at 0s,
                        // 0.3s and 0.6s reach the next step as the 0s list and then, after a
                        // second, the 0.6s list.
                        emit(it)
                        delay(1.seconds)
                    }
                    .distinctUntilChanged()
                    .collectLatest {
                        triggerWashProductDataPrefetchingIfNeeded(it)
                    }
            }
        }
    }

    override fun tearDown() {
        // Cancelling the parent stops both child collectors. isActive then turns false, so a later
        // configure starts a new job.
        washProductsJob?.cancel()
    }

}
