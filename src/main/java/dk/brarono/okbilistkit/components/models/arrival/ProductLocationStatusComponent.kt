/*
 * Turns the arrival stream into a product arrival status and publishes it. From construction, the
 * component collects arrivalFlow and sorts each arrival's points of interest into OK stations, EV
 * charging locations and home stations, looking each one up. It then picks a case of
 * ProductArrivalStatus from which of the three lists are empty, and dispatches that case to stream
 * when it differs from the held value. The diagnostics promise reads the same held value. The two
 * extension functions give one-line text for a status, for logs and debugging.
 */
package dk.brarono.okbilistkit.components.models.arrival

import androidx.annotation.VisibleForTesting
import app.bindings.AppContext
import app.common.LazyValueHolder
import app.di2.AppComponent
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okarrivalkit.publics.Arrival
import dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol
import dk.brarono.okarrivalkit.publics.PointOfInterest
import dk.brarono.okarrivalkit.publics.PointOfInterestKey
import dk.brarono.okstationskit.entities.MegaStation
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import dk.brarono.okbilistkit.di.OkBilistEntryPoint as OkBilistEntryPointComponent
import app.evcharging.model.EVIdentifier
import app.charging2.HomeChargingRepository
import java.io.IOException
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.bindingadapters.EntryPointLocator
import app.logging2.Logger2.AutoStartLogger as log

/**
 * Lists only the ids; for example, allowed stations 12 and 40 with no EV locations give "Allows
 * actions on stations: [12, 40], ev: []".
 */
fun ProductArrivalStatus.debugAllowsActionsDescription(): String {
    return "Allows actions on stations: " +
            stationsAllowsActions.map { it.id } + ", " +
            "ev: " + evAllowsActions.map { it.locationId }
}

/**
 * Exhaustive over the cases of the sealed class, so adding a case makes this when fail to compile
 * until the new case gets a branch.
 */
fun ProductArrivalStatus.debugDescription(): String {
    return when (this) {
        is ProductArrivalStatus.atStation -> {
            "Arrived at OK Station ${this.station.id}, ${this.station.name}"
        }
        is ProductArrivalStatus.atHomeCharging -> {
            "Arrived at Home Stations ${this.rennoFenStations}"
        }
        is ProductArrivalStatus.atMegaStation -> {
            "Arrived at OK Mesage station ${this.station.ids}, ${this.station.name}"
        }
        is ProductArrivalStatus.atEVChargingLocation -> {
            "Arrived at EVCharging Station ${this.evChargingLocation.locationId}, ${this.evChargingLocation.locationId}"
        }
        is ProductArrivalStatus.atMultipleEVChargingLocations -> {
            "Arrived at multiple OK Stations ${this.evChargingLocation.map { it.locationId }} ${this.evChargingLocation.map { it.locationId }}"
        }
        is ProductArrivalStatus.atMultipleLocations -> {
            "Arrived at different locations stations: ${stations.map { it.id }} ${stations.map { it.name }} chargingStations: ${evChargingLocations.map { it.locationId }}}"
        }
        is ProductArrivalStatus.atMultipleStations -> {
            "Arrived at multiple OK Stations ${this.stations.map { it.id }} ${this.stations.map { it.name }}"
        }
        is ProductArrivalStatus.atNothing -> {
            "Didnt arrive at anything"
        }
    }
}

/**
 * A class that correlates all the station, chargers and home charging that can be used at a single product location.
 */
internal class ProductLocationStatusComponent(
    private val arrivalComponent: ArrivalComponentProtocol,
    private val stationComponent: OKStationsComponentProtocol,
    private val evChargingComponent: EVChargingComponentProtocol
) : Component(), ProductLocationStatusComponentInterface {
    /**
     * Starts as nothing-arrived with no allowed actions, so readers see a value before any arrival
     * is handled; the lambda hands each of the holder's actions to the component's async.
     */
    override val stream = LazyValueHolder<ProductArrivalStatus>(
        ProductArrivalStatus.atNothing(emptyList(), emptyList())
    ) { action: () -> Unit -> async(action) }

    /**
     * Resolved once, when the component is built, through the app's entry point; the as casts
     * throw if the provided objects are of other types.
     */
    private val rennoFenChargingComponent: HomeChargingRepository =
        (EntryPointLocator.get(AppContext.get(), OkBilistEntryPointComponent::class.java) as AppComponent)
            .rennoFenFlowFactoryProvider.get() as HomeChargingRepository

    init {
        coroutineScope.launch {
            arrivalComponent.arrivalFlow.onStart<Arrival?> {
                // Emitting null first makes the collector handle a not-arrived arrival at once, so
                // a status is computed before the flow yields its first real value.
                emit(null)
            }.collect { arrival ->
                handleArrival(arrival ?: Arrival.notArrived())
            }
        }
    }

    @VisibleForTesting
    internal suspend fun handleArrival(arrival: Arrival) {
        log.v(arrival.toString())
        val status = productStatusFromArrival(arrival)
        notifyObservers(status)
    }

    private fun notifyObservers(status: ProductArrivalStatus) {
        // Skips the dispatch when the new status equals the held one under ==, so observers are
        // not told the same value twice.
        if (status == stream.value) {
            return
        }
        stream.dispatch(status)
    }

    private suspend fun productStatusFromArrival(arrival: Arrival): ProductArrivalStatus {
        // The allowed-action lists are looked up for both arrival kinds, so even atNothing carries
        // where actions are allowed.
        val allowsStations =
            retrieveStations(arrival.allowsActions.filter { it.key == PointOfInterestKey.okStation })

        val allowsIxneRen =
            retrieveChargingLocations(arrival.allowsActions.filter {
                it.key == PointOfInterestKey.evLocation || it.key == PointOfInterestKey.evRoaming
            })

        return when (arrival) {
            is Arrival.arrived -> {
                val stations = retrieveStations(
                    arrival.pointsOfInterest.filter { it.key == PointOfInterestKey.okStation }
                )
                val chargingLocations = retrieveChargingLocations(
                    arrival.pointsOfInterest.filter {
                        it.key == PointOfInterestKey.evLocation
                                || it.key == PointOfInterestKey.evRoaming
                    }
                )
                // Home stations come from the repository's local list, not from one lookup per
                // point.
                val homeChargingLocations = retrieveHomeStations(arrival.pointsOfInterest)
                log.v("[GPS] ${arrival.allowsActions}")
                log.v("[GPS] [Arrival] allows stations: ${stations.map { it.id }}, ev: ${chargingLocations.map { it.locationId }} home: ${homeChargingLocations.map { it.id }}")

                // Order matters, because the single-item cases are tested before the multiple
                // ones. For example, stations [A] alone gives atStation or atMegaStation by A's
                // type, and stations [A, B] alone gives atMultipleStations. Chargers [X] with home
                // [H] and no stations reaches a mixed case and gives atMultipleLocations with an
                // empty station list.
                when {
                    stations.isEmpty() && chargingLocations.isEmpty() && homeChargingLocations.isEmpty() -> ProductArrivalStatus.atNothing(allowsStations, allowsIxneRen)
                    stations.size == 1 && stations.singleOrNull() != null && chargingLocations.isEmpty() && homeChargingLocations.isEmpty() -> stations.single().toAtStationStatus(allowsStations, allowsIxneRen)
                    chargingLocations.size == 1 && chargingLocations.singleOrNull() != null && stations.isEmpty() && homeChargingLocations.isEmpty() -> ProductArrivalStatus.atEVChargingLocation(chargingLocations.single(), allowsStations, allowsIxneRen)
                    stations.isEmpty() && chargingLocations.isEmpty() && homeChargingLocations.isNotEmpty() -> ProductArrivalStatus.atHomeCharging(homeChargingLocations)
                    stations.isNotEmpty() && chargingLocations.isEmpty() && homeChargingLocations.isEmpty() -> ProductArrivalStatus.atMultipleStations(stations, allowsStations, allowsIxneRen)
                    chargingLocations.isNotEmpty() && stations.isEmpty() && homeChargingLocations.isEmpty() -> ProductArrivalStatus.atMultipleEVChargingLocations(chargingLocations,  allowsStations, allowsIxneRen)
                    // Any two non-empty lists end in atMultipleLocations, which keeps all three
                    // lists, including one that is empty.
                    chargingLocations.isNotEmpty() && stations.isNotEmpty()  -> ProductArrivalStatus.atMultipleLocations(stations, chargingLocations, homeChargingLocations, allowsStations, allowsIxneRen)
                    chargingLocations.isNotEmpty() && homeChargingLocations.isNotEmpty()  -> ProductArrivalStatus.atMultipleLocations(stations, chargingLocations, homeChargingLocations, allowsStations, allowsIxneRen)
                    stations.isNotEmpty() && homeChargingLocations.isNotEmpty()  -> ProductArrivalStatus.atMultipleLocations(stations, chargingLocations, homeChargingLocations, allowsStations, allowsIxneRen)
                    else -> ProductArrivalStatus.atNothing(allowsStations, allowsIxneRen)
                }
            }
            is Arrival.notArrived -> {
                ProductArrivalStatus.atNothing(allowsStations, allowsIxneRen)
            }
        }
    }

    /**
     * Filters again for the EV location and roaming keys, then asks the EV component about each id
     * in turn, awaiting each result. Ids whose result has no value are dropped, and the order
     * follows the points of interest.
     */
    private suspend fun retrieveChargingLocations(pointsOfInterest: List<PointOfInterest>): List<EVChargingLocation> {
        val evLocations = pointsOfInterest.filter {
            it.key == PointOfInterestKey.evLocation || it.key == PointOfInterestKey.evRoaming
        }
        if (evLocations.isEmpty()) {
            return emptyList()
        }
        val ids = evLocations.map { EVIdentifier(it.id) }
        if (ids.isEmpty()) {
            log.v("[Arrival] No station ids in pointOfInterestIds ${evLocations.map { it.id }}")
            return emptyList()
        }

        return ids.mapNotNull { evChargingComponent.chargingLocationInProximity(it).waitForResult().valueOrNull }.also { list ->
            log.v("[Arrival] [EV] Charging locations: ${list.map { it.locationId }}")
        }
    }

    /**
     * Keeps the repository's stations whose id value matches a home-charging point's id; the
     * result follows the repository's order, and a repeated point id does not repeat a station.
     */
    private fun retrieveHomeStations(pointsOfInterest: List<PointOfInterest>): List<RennoFenStation> {
        val homeStations = rennoFenChargingComponent.getStations()
        val rennoFenLocations = pointsOfInterest.filter {
            it.key == PointOfInterestKey.rennoFen
        }

        return homeStations.filter { station ->
            rennoFenLocations.any { it.id == station.id.value }
        }
    }

    private suspend fun retrieveStations(pointsOfInterest: List<PointOfInterest>): List<StationProtocol> {
        val stations = pointsOfInterest.filter { it.key == PointOfInterestKey.okStation }

        if (stations.isEmpty()) {
            return emptyList()
        }

        return stations.mapNotNull { poi ->
            val stationId = poi.id.toIntOrNull()
            if (stationId == null) {
                null
            } else {
                stationComponent.okStationWith(stationId).waitForResult().valueOrNull
            }
        }
    }

    private fun StationProtocol.toAtStationStatus(
        allowsStations: List<StationProtocol>,
        allowsEV: List<EVChargingLocation>
    ): ProductArrivalStatus {
        // A Station gives atStation, a MegaStation gives atMegaStation, and any other
        // StationProtocol falls back to atNothing.
        return when (this) {
            is Station -> ProductArrivalStatus.atStation(this, allowsStations, allowsEV)
            is MegaStation -> ProductArrivalStatus.atMegaStation(this, allowsStations, allowsEV)
            else -> ProductArrivalStatus.atNothing(allowsStations, allowsEV)
        }
    }

    override val diagnostics: Promise<ProductArrivalStatus, IOException, Any?>
        get() = promiseAsync {
            // Returns the last dispatched status, or the initial nothing-arrived status if the
            // holder has no value yet.
            success(stream.value ?: stream.initialValue)
        }
}
