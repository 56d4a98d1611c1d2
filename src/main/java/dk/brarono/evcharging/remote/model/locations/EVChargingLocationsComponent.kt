/*
 * Merges charging locations with live connector statuses and publishes the result as a StateHolder
 * dispatch and as a replayed SharedFlow emission. Three inputs change state: new locations and
 * clusters from updatedStationsAndClusters, connector updates from onUpdateConnectorStatus, and
 * restricted locations from the restricted-locations stream. Each input ends in notify. notify
 * reapplies the accumulated roaming and per-location statuses to the stored locations and writes
 * the recomputed flags back. It then publishes the restricted locations ahead of the regular ones,
 * together with the current clusters.
 */
package dk.brarono.evcharging.remote.model.locations

import app.barcode.EVLocationCluster
import app.common.ObserverKey
import app.common.StateHolder
import app.common.StateHolder.Companion.lookupPromise
import model.ConnectorsNone
import app.evcharging.model.ConnectorsOk
import app.evcharging.model.ConnectorsResult
import app.evcharging.model.EVIdentifier
import app.evcharging.model.EVRoamingConnectorStatus
import app.evcharging.model.Roaming as RoamingState
import app.logging2.Logger2 as Logger
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol
import dk.brarono.evcharging.remote.model.stations.EVChargingStationsComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingLocationsError
import dk.brarono.evcharging.shared.entities.EVConnectorStatus
import dk.brarono.evcharging.shared.entities.EVConnectorStatusError
import dk.brarono.evcharging.shared.entities.EVSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EVChargingLocationsComponent(
    private val chargingStationsComponent: EVChargingStationsComponentProtocol,
    private val restrictedStationsComponent: EVRestrictedLocationsComponentProtocol
) : Component(),
    EVChargingLocationsComponentProtocol {

    /**
     * Every notify dispatches here, so observers get the full merged list and not a difference
     * from the previous one.
     */
    override val stream: StateHolder<Result<EVChargingLocationsResult, EVChargingLocationsError>> =
        StateHolder { runOnStream(this, it) }

    /**
     * With replay set to 1, a collector that subscribes late still gets the latest published
     * result.
     */
    private val flowMs = MutableSharedFlow<Result<EVChargingLocationsResult, EVChargingLocationsError>>(replay = 1)
    override val locationFlow: SharedFlow<Result<EVChargingLocationsResult, EVChargingLocationsError>> =
        flowMs.asSharedFlow()

    private val observerKey: ObserverKey = ObserverKey()

    /**
     * Holds the locations with status flags already applied, because notify writes its output back
     * here; lookups in cachedChargingLocation see those flags.
     */
    private var currentLocations: List<EVChargingLocation> = mutableListOf()
    private var currentClusters: List<EVLocationCluster> = listOf()

    /**
     * Keyed by lowercased EVSE id and only ever added to or overwritten, so a status stays in
     * effect across later location replacements.
     */
    private var roamingStatuses: MutableMap<String, EVRoamingConnectorStatus> = mutableMapOf()
    /**
     * Grouped by location id so updateLocations can find a location's statuses in one lookup.
     */
    private var okStatuses: Map<EVIdentifier, List<EVConnectorStatus>> = emptyMap()
    private var currentRestrictedLocations: List<EVChargingLocation>

    companion object {
        /**
         * The stream's transform: runs a stream task in the component's async scope.
         */
        @JvmStatic
        fun runOnStream(component: EVChargingLocationsComponent, task: () -> Unit): Any? = component.async(task)

        /**
         * The restricted locations' notification: keeps them and publishes the locations again.
         */
        @JvmStatic
        fun applyRestrictedLocations(component: EVChargingLocationsComponent, locations: List<EVChargingLocation>) {
            component.currentRestrictedLocations = locations
            component.notify()
        }

        val etagKey = "dk.brarono.evcharging.remote.model.charging.locations.etag"

        // Recomputes all three flags for each location that has an entry, so this pass overrides
        // whatever the roaming pass set for that location. For example, statuses [available,
        // unavailable] give available true, outOfOrder false, received true; all unknown gives
        // received false. A location with no entry is returned unchanged.
        private fun updateLocations(
            locations: List<EVChargingLocation>,
            statusesByLocationId: Map<EVIdentifier, List<EVConnectorStatus>>
        ): List<EVChargingLocation> {
            return locations.map {
                val locationStatuses = statusesByLocationId[it.locationId] ?: return@map it
                val isAvailable = locationStatuses.any { connectorStatus ->
                    connectorStatus.status in listOf(
                        ConnectorStatus.available,
                        ConnectorStatus.finishing,
                        ConnectorStatus.reinsertPlug,
                        ConnectorStatus.noDocument
                    )
                }
                val isOutOfService = locationStatuses.all { connectorStatus ->
                    connectorStatus.status == ConnectorStatus.unavailable
                }
                val isUnknown = !locationStatuses.all { connectorStatus ->
                    connectorStatus.status == ConnectorStatus.unknown
                }
                it.copy(
                    hasAvailableConnectors = isAvailable,
                    outOfOrder = isOutOfService,
                    hasReceivedConnectorStatuses = isUnknown
                )
            }
        }

        // Roaming statuses are matched per EVSE by lowercase EVSE id
        private fun updateLocationsForRoaming(
            locations: List<EVChargingLocation>,
            statusesByEvseId: Map<String, EVRoamingConnectorStatus>
        ): List<EVChargingLocation> {
            // A spot whose EVSE id is null or has no stored status adds nothing to the list, so
            // availability comes from the spots that do have statuses.
            return locations.map {
                val locationStatuses = it.spots.mapNotNull { evse ->
                    statusesByEvseId[evse.evseId?.lowercase()]
                }
                val isAvailable = locationStatuses.any { connectorStatus ->
                    connectorStatus.status in listOf(
                        ConnectorStatus.available,
                        ConnectorStatus.finishing,
                        ConnectorStatus.reinsertPlug,
                        ConnectorStatus.noDocument
                    )
                }
                // If any spot lacks a status, outOfOrder and the received flag are forced to
                // false. For example, 3 spots with 2 unavailable statuses give outOfOrder false,
                // not true.
                val allEvsesHasStates = locationStatuses.size == it.spots.size

                val isOutOfService =
                    if (!allEvsesHasStates) {
                        false
                    } else {
                        locationStatuses.all { connectorStatus ->
                            connectorStatus.status == ConnectorStatus.unavailable
                        }
                    }

                val isUnknown =
                    if (!allEvsesHasStates) {
                        false
                    } else {
                        !locationStatuses.all { connectorStatus ->
                            connectorStatus.status == ConnectorStatus.unknown
                        }
                    }
                it.copy(
                    hasAvailableConnectors = isAvailable,
                    outOfOrder = isOutOfService,
                    hasReceivedConnectorStatuses = isUnknown
                )
            }
        }

        private fun <T> updated(old: List<T>, new: List<T>): List<T> {
            val existing = mutableListOf<T>()
            for (location in old) {
                if (new.contains(location)) {
                    existing.add(location)
                }
            }

            val newUnique = mutableListOf<T>()
            for (location in new) {
                if (!old.contains(location)) {
                    newUnique.add(location)
                }
            }

            return newUnique + existing
        }
    }

    /**
     * Subscribes to the restricted-locations stream and then sets the restricted list to empty.
     */
    init {
        observeRestrictedStations()
        currentRestrictedLocations = listOf()
    }

    /**
     * isUpdate goes straight into the result so consumers can tell a status refresh (true) from a
     * replacement of the location set (false).
     */
    private fun notify(isUpdate: Boolean = false) {

        // Roaming statuses are applied first, then connector statuses
        val updatedCurrentLocations = updateLocationsForRoaming(currentLocations, roamingStatuses)

        // Storing the flagged list back means the next notify starts from these flags. Locations
        // that match no status keep what an earlier pass set.
        currentLocations = updateLocations(
            updatedCurrentLocations,
            okStatuses
        ).toMutableList()

        // Restricted locations come first in the published list. They receive only the
        // per-location statuses, not roaming ones.
        val restrictedAndAvailableLocations = updatedRestrictedLocations() + currentLocations

        Logger.d("[EVMarker] chargingLocations fetched = ${currentLocations.size} clusters fetched = ${currentClusters.size}")

        val result: Result<EVChargingLocationsResult, EVChargingLocationsError> = Result.success(
            EVChargingLocationsResult(
                restrictedAndAvailableLocations,
                currentClusters,
                isUpdate
            )
        )
        stream.dispatch(result)

        // The emission runs in a coroutine, so flow collectors may receive the result after the
        // stream dispatch has returned.
        coroutineScope.launch {
            flowMs.emit(result)
        }

    }

    private fun observeRestrictedStations() {
        // Notifications are delivered on the main thread and replace the whole restricted list
        // before republishing.
        lookupPromise(restrictedStationsComponent.restrictedLocationsStream, observerKey)
            .onMainNotification { locations ->
                applyRestrictedLocations(this, locations)
            }
    }

    /**
     * Merges by status key. A new status replaces the old one with the same key, even if it moved
     * to another location. For example, existing a and b at L1 plus new a at L2 give L1:[b] and
     * L2:[a]. Statuses not present in the update are kept.
     */
    private fun updateOkStatuses(connectorStatuses: List<EVConnectorStatus>) {
        val newSourcesByExternalId = connectorStatuses.associateBy { it.key }
        val existingSourcesByExternalId = okStatuses.values.flatten().associateBy { it.key }
        val combined = existingSourcesByExternalId + newSourcesByExternalId
        okStatuses = combined.values.groupBy { it.locationId }
    }

    /**
     * Lowercasing here matches the lowercased EVSE ids used for lookup in
     * updateLocationsForRoaming.
     */
    private fun updateRoamingStatuses(connectorStatuses: List<EVRoamingConnectorStatus>) {
        for (status in connectorStatuses) {
            roamingStatuses[status.evseId.lowercase()] = status
        }
    }

    // Update restrictedLocations mimicking logic for basic locations
    private fun updatedRestrictedLocations(): List<EVChargingLocation> {
        // Stores the flagged restricted list, so repeated calls reapply the current statuses to an
        // already updated list.
        currentRestrictedLocations = updateLocations(currentRestrictedLocations, okStatuses)
        return currentRestrictedLocations
    }

    override fun cachedChargingLocation(id: EVIdentifier): EVChargingLocation? {
        // Regular locations are searched first. Only on a miss are the restricted locations
        // searched, which also refreshes their flags.
        return currentLocations.find { it.locationId == id } ?: updatedRestrictedLocations().find { it.locationId == id }
    }

    override fun chargingLocation(
        id: EVIdentifier,
        evSource: EVSource
    ): Promise<EVChargingLocation, EVChargingLocationsError, Any?> {
        // A cache hit resolves without touching the stations component. A miss waits for the
        // fetched station inside the async block.
        return promiseAsync {
            val cachedLocation = cachedChargingLocation(id)
            if (cachedLocation != null) {
                success(cachedLocation)
            } else {
                // At this stage we are not sure if this is a normal station or a restricted station
                // Station is fetched and then marked as restricted if necessary
                val result = chargingStationsComponent.chargingStation(
                    id,
                    evSource,
                    true
                ).waitForResult()

                if (result is Result.Success) {
                    val station: EVChargingStation = result.value

                    // Restricted status is read from the stream's current value. If that value is
                    // null or lacks the id, the location is marked not restricted.
                    val isRestrictedStation = restrictedStationsComponent.restrictedLocationsStream.value?.find { it.locationId == id } != null

                    val chargingLocation = station.toChargingLocation().copy(
                        isRestricted = isRestrictedStation
                    )

                    success(chargingLocation)
                } else {
                    // Any non-success result from the station fetch is reported as the generic
                    // error; the original error is not passed on.
                    error(EVChargingLocationsError.generic)
                }
            }
        }
    }

    override fun chargingLocations(): Promise<List<EVChargingLocation>, EVChargingLocationsError, Any?> {
        val promise = Promise<List<EVChargingLocation>, EVChargingLocationsError, Any?>()

        async {
            val chargingLocations = try {
                listOf<EVChargingLocation>()
            } catch (exception: Exception) {
                listOf()
            }

            promise.returnValue(chargingLocations)
        }
        return promise
    }

    override fun refreshChargingLocations() {

    }

    override fun onConnectorStatusError(error: EVConnectorStatusError) {

    }

    override fun onUpdateConnectorStatus(connectorStatuses: ConnectorsResult) {
            Logger.d("[EVChargingLocationsComponent] $connectorStatuses")
            // Each status kind updates only its own map, and the other map keeps its contents.
            when (connectorStatuses) {
                is ConnectorsOk -> updateOkStatuses(connectorStatuses.connectorStatuses)
                is RoamingState -> updateRoamingStatuses(connectorStatuses.connectorStatuses)
                // No status change, yet the notify below still republishes with isUpdate true.
                ConnectorsNone -> {}
            }
            notify(true)
    }

    override fun updatedStationsAndClusters(
        chargingLocations: List<EVChargingLocation>,
        clusters: List<EVLocationCluster>
    ) {
        // Replaces the whole location and cluster sets. The accumulated status maps are kept, so
        // the following notify applies existing statuses to the new locations.
        currentLocations = chargingLocations.toMutableList()
        currentClusters = clusters.toMutableList()
        notify(false)
    }
}
