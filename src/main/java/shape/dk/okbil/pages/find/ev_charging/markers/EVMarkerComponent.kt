/*
 * Turns EV charging locations, clusters and home chargers into incremental map marker batches
 * (Remove, Add, Update, Clear), published on separate flows for normal locations and remote
 * clusters, restricted locations, home chargers and local clusters. Each emit function publishes a
 * batch and then applies it to that stream's map, so the maps hold what subscribers have been
 * told; the next diff is computed against them. The selected marker lives in a state flow: diffs
 * never remove it, it is re-emitted with fresh data on each evaluation, and selecting a station
 * starts a live observation that re-emits it. Batches are emitted from coroutines on the
 * component's coroutineScope.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

import app.barcode.EVLocationCluster
import clusters.EVChargingLocationCluster
import com.google.android.gms.maps.model.LatLng
import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVSource
import app.evcharging.model.ClusterResult
import app.evcharging.model.EVIdentifier
import app.bindings.DebugFeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus
import shape.dk.okbil.pages.find.ev_charging.entities.RestrictedMarkerData
import shape.dk.okbil.pages.find.ev_charging.entities.getEVMarkerItemStatus

/**
 * Reads charging stations and cached locations through evChargingComponent and uses the debug
 * flags only to decide whether OK-sourced location markers show the OK badge.
 */
class EVMarkerComponent(
    private val evChargingComponent: EVChargingComponentProtocol,
    private val roamingFeatureAvailability: DebugFeatureFlags
) : Component(), EVMarkerComponentProtocol {

    /**
     * Normal-stream markers by id value, as last emitted; changed only by
     * emitNormalLocationMarkerUpdates, and also read by the diff in
     * computeLocationsAndNormalClustersUpdates.
     */
    private val markerMap = hashMapOf<String, EVMarkerItem>()
    /**
     * Restricted-stream markers by id value; the diff base for computeRestrictedLocationsUpdate
     * and changed only by emitRestrictedLocationMarkerUpdates.
     */
    private val restrictedMarkersMap = hashMapOf<String, EVMarkerItem>()
    /**
     * Home charger markers by id value; evaluateHomeChargers sorts incoming stations into add or
     * update by checking these keys.
     */
    internal val homeMarkerMap = hashMapOf<String, EVMarkerItem>()
    /**
     * Local cluster markers from the previous evaluateLocations, diffed by id in
     * makeLocalClusterUpdates; unlike the maps, it is replaced wholesale after emitting rather
     * than patched per batch.
     */
    private var currentLocalClusters = listOf<EVMarkerItem>()

    /**
     * replay = 1 lets a late collector receive the most recent batch; distinctUntilChanged drops a
     * batch equal to the one that collector saw just before it.
     */
    private val rennoFenMarkerUpdateMsFlow =
        MutableSharedFlow<List<EVMarkerUpdate>>(replay = 1)
    override val rennoFenMarkerUpdateFlow: Flow<List<EVMarkerUpdate>> =
        rennoFenMarkerUpdateMsFlow.asSharedFlow().distinctUntilChanged()

    private val normalMarkerUpdateMsFlow = MutableSharedFlow<List<EVMarkerUpdate>>(replay = 1)
    override val normalMarkerUpdateFlow: Flow<List<EVMarkerUpdate>> =
        normalMarkerUpdateMsFlow.asSharedFlow().distinctUntilChanged()

    private val restrictedLocationUpdateMsFlow = MutableSharedFlow<List<EVMarkerUpdate>>(replay = 1)
    override val restrictedLocationUpdateFlow: Flow<List<EVMarkerUpdate>> =
        restrictedLocationUpdateMsFlow.asSharedFlow().distinctUntilChanged()

    private val localClusterMsFlow = MutableSharedFlow<List<EVMarkerUpdate>>(replay = 1)
    override val localClusterUpdateFlow: Flow<List<EVMarkerUpdate>> =
        localClusterMsFlow.asSharedFlow().distinctUntilChanged()

    /**
     * Null means no selection. Only station markers are stored here by
     * makeSelectedMarkerUpdatesAndNotify, but evaluateLocations and the station listener overwrite
     * it with their recomputed marker.
     */
    private val selectedMarkerMsFlow = MutableStateFlow<EVMarkerItem?>(null)
    override val selectedMarkerFlow: Flow<EVMarkerItem?> =
        selectedMarkerMsFlow.asStateFlow()

    /**
     * One key for every station observation, so stopObservingChargingStation cancels whichever
     * observation the previous selection started.
     */
    private val observerKey = ObserverKey()

    /**
     * Builds one Location-typed marker per location, taking status from getEVMarkerItemStatus;
     * showOkBadge is true only when the source is OK and the roaming flag reports available, and
     * the organization name is trimmed for the restricted marker data.
     */
    private fun asEVMarkerItems(
        locations: List<EVChargingLocation>,
        isRoamingFeatureAvailability: DebugFeatureFlags
    ): List<EVMarkerItem> = locations.map {
        EVMarkerItem(
            id = it.locationId,
            latLng = it.toLatLng(),
            evMarkerItemStatus = it.getEVMarkerItemStatus(),
            type = EVMarkerItem.Type.Location,
            chargingSpeed = it.chargingSpeed,
            source = it.source,
            evChargingLocation = it,
            evChargingCluster = null,
            showOkBadge = it.source == EVSource.OK && isRoamingFeatureAvailability.isRoamingFeatureAvailable(),
            restrictedMarkerData = RestrictedMarkerData(
                logoLinkUrl = it.compactOrganizationLogoLink,
                organizationName = it.organizationName.trim()
            )
        )
    }

    /**
     * Diffs the incoming ids against markerMap. Example: map {A,B}, input {B,C}, A selected gives
     * new {C}, removed {A} minus {A} = {}, updated {B}; the result is Add(C) plus Update(B) when
     * isUpdate. Cluster ids among the updated ones have no matching location, so
     * createMarkersWithUpdatedStatus drops them and they are never re-emitted while they stay.
     */
    private fun computeLocationsAndNormalClustersUpdates(
        locations: List<EVChargingLocation>,
        clusters: List<EVLocationCluster>,
        isUpdate: Boolean
    ): List<EVMarkerUpdate> {
        val locAsMarkerItems = asEVMarkerItems(locations, roamingFeatureAvailability)
        val clustersAsMarkerItems = clusters.toEVMarkerItems(roamingFeatureAvailability)
        val allMarkerItems = (locAsMarkerItems + clustersAsMarkerItems)
        val allMarkerIds = allMarkerItems.map { it.id.value }.toSet()
        val currentlyAvailableOnMap = markerMap.keys.toSet()
        val selectedMarkerId = getSelectedMarker()?.id?.value
        val newMarkerIds = allMarkerIds.subtract(currentlyAvailableOnMap)
        // Don't remove the selected Marker
        val removedMarkerIds = currentlyAvailableOnMap.subtract(allMarkerIds) subtract
                setOfNotNull(selectedMarkerId)
        val updatedMarkerIds = currentlyAvailableOnMap intersect allMarkerIds
        val removedItems = markerMap.filterKeys { it in removedMarkerIds }.values.toList()
        val newItems = allMarkerItems.filter { it.id.value in newMarkerIds }
        // On a non-update evaluation markers already on the map keep their previous status and
        // location data.
        val updateItems = if (isUpdate) {
            createMarkersWithUpdatedStatus(updatedMarkerIds, locations, markerMap)
        } else listOf()
        val updates = listOf(
            EVMarkerUpdate.Remove(markerItems = removedItems),
            EVMarkerUpdate.Add(markerItems = newItems),
            EVMarkerUpdate.Update(markerItems = updateItems),
        )
        // Empty batches are dropped, so an unchanged input yields an empty list, which the emit
        // functions then skip.
        return updates.filter { !it.isEmpty() }
    }

    /**
     * Returns null when nothing is selected. Otherwise it re-attaches the location whose id
     * matches the selection (null when the selection is absent from the input), then looks up the
     * station with the same id and switches the marker to its selected status with that station.
     */
    private suspend fun computeNewSelectedMarker(locations: List<EVChargingLocation>): EVMarkerItem? {
        val reconciledLocation = locations.firstOrNull { it.locationId == getSelectedMarker()?.id }
        val markerWithAttachedLocation = getSelectedMarker()?.copy(
            evChargingLocation = reconciledLocation
        )
        // Fetches the full station list and scans it, so each selected-marker refresh waits on
        // chargingStations().
        val chargingStations = getStationAtId(markerWithAttachedLocation?.id)
        return markerWithAttachedLocation?.switchStatusToSelected(chargingStations)
    }

    /**
     * Same diff scheme as the normal stream, but for restricted locations only; marker items are
     * built just for the new ids, while removals reuse the exact items stored in
     * restrictedMarkersMap.
     */
    private fun computeRestrictedLocationsUpdate(
        locations: List<EVChargingLocation>,
        isUpdate: Boolean
    ): List<EVMarkerUpdate> {
        val locationIds = locations.map { it.locationId.value }.toSet()
        val currentlyAvailableOnMap = restrictedMarkersMap.keys.toSet()
        val selectedMarkerId = getSelectedMarker()?.id?.value
        val newRestrictedMarkerIds = locationIds.subtract(currentlyAvailableOnMap)
        // Don't remove the selected Marker if it's restricted one
        val removedRestrictedMarkerIds = currentlyAvailableOnMap.subtract(locationIds) subtract
                setOfNotNull(selectedMarkerId)
        val updatedRestrictedMarkerIds = currentlyAvailableOnMap intersect locationIds
        val newRestrictedLocs = locations.filter { it.locationId.value in newRestrictedMarkerIds }
        val newMarkerItems = asEVMarkerItems(newRestrictedLocs, roamingFeatureAvailability)
        val updatedItems = if (isUpdate) createMarkersWithUpdatedStatus(
            updatedRestrictedMarkerIds,
            locations,
            restrictedMarkersMap
        ) else listOf()
        val removedItems =
            restrictedMarkersMap.filterKeys { it in removedRestrictedMarkerIds }.values.toList()
        val updates = listOf(
            EVMarkerUpdate.Remove(markerItems = removedItems),
            EVMarkerUpdate.Add(markerItems = newMarkerItems),
            EVMarkerUpdate.Update(markerItems = updatedItems),
        )
        return updates.filter { !it.isEmpty() }
    }

    /**
     * The first element is the batch to prepend to the normal stream; the second is what
     * evaluateLocations stores as the new selection. Both are null when nothing is selected.
     */
    private suspend fun computeSelectedMarkerUpdate(locations: List<EVChargingLocation>): Pair<EVMarkerUpdate.Update?, EVMarkerItem?> {
        val newSelectedMarker = computeNewSelectedMarker(locations)
        val selectedMarkerUpdate = newSelectedMarker?.let {
            EVMarkerUpdate.Update(
                markerItems = listOf(it)
            )
        }
        return Pair(selectedMarkerUpdate, newSelectedMarker)
    }

    /**
     * For each target id present in the given map, copies the stored marker with the status and
     * location of the location with the same id; ids with no matching location become null and are
     * removed by mapNotNull.
     */
    private fun createMarkersWithUpdatedStatus(
        targetIds: Set<String>,
        locations: List<EVChargingLocation>,
        currentMarkerMap: HashMap<String, EVMarkerItem>
    ): List<EVMarkerItem> {
        val targetItems = currentMarkerMap.filterKeys { targetIds.contains(it) }

        return targetItems.mapValues { (_, item) ->
            val relatedLocation = locations.firstOrNull { location ->
                location.locationId == item.id
            }
            relatedLocation?.let {
                item.copy(
                    evMarkerItemStatus = it.getEVMarkerItemStatus(),
                    evChargingLocation = it
                )
            }
        }
            .values
            .mapNotNull { it }
    }

    /**
     * Publishes before patching homeMarkerMap, so the map only changes for batches that were
     * emitted; an empty list emits nothing.
     */
    internal suspend fun emitHomeMarkerUpdates(updates: List<EVMarkerUpdate>) {
        if (updates.isEmpty()) return
        rennoFenMarkerUpdateMsFlow.emit(updates)
        updates.forEach { update ->
            updateMarkerMap(update, homeMarkerMap)
        }
    }

    /**
     * No map is patched here; evaluateLocations assigns currentLocalClusters itself after
     * emitting.
     */
    private suspend fun emitLocalClusterUpdates(localClusterUpdates: List<EVMarkerUpdate>) {
        if (localClusterUpdates.isNotEmpty())
            localClusterMsFlow.emit(localClusterUpdates)
    }

    /**
     * Emit first, then apply every batch in order to markerMap so the next diff starts from what
     * was published.
     */
    private suspend fun emitNormalLocationMarkerUpdates(updates: List<EVMarkerUpdate>) {

        if (updates.isEmpty()) return
        normalMarkerUpdateMsFlow.emit(updates)
        updates.forEach { update ->
            updateMarkerMap(update, markerMap)
        }
    }

    /**
     * Same emit-then-apply order as the normal stream, against restrictedMarkersMap.
     */
    private suspend fun emitRestrictedLocationMarkerUpdates(updates: List<EVMarkerUpdate>) {
        if (updates.isEmpty()) return
        restrictedLocationUpdateMsFlow.emit(updates)
        updates.forEach { update ->
            updateMarkerMap(update, restrictedMarkersMap)
        }
    }

    /**
     * Routes a single-marker Update to the stream that owns that marker kind, patching that
     * stream's map too, except for local clusters, which have no map. Only the first matching
     * branch runs; a marker matching none is not emitted.
     */
    internal suspend fun evaluateAndEmitUpdateSignal(target: EVMarkerItem) {
        val updateSignal = listOf(
            EVMarkerUpdate.Update(listOf(target))
        )
        when {
            target.isPublicNormalLocation || target.isRemoteCluster -> {
                emitNormalLocationMarkerUpdates(updateSignal)
            }

            target.isHomeLocation -> {
                emitHomeMarkerUpdates(updateSignal)
            }

            target.isLocalCluster -> {
                emitLocalClusterUpdates(updateSignal)
            }

            target.isRestrictedLocation -> {
                emitRestrictedLocationMarkerUpdates(updateSignal)
            }
        }
    }

    /**
     * Returns a ClusterResult with no clusters and the combined list, restricted locations first,
     * so the local cluster markers built from it in evaluateLocations come out empty.
     */
    private fun evaluateLocalCluster(
        normalLocations: List<EVChargingLocation>,
        restrictedLocations: List<EVChargingLocation>
    ): ClusterResult {
        val setOfLocations = restrictedLocations + normalLocations
        return ClusterResult(listOf<EVLocationCluster>(), ArrayList(setOfLocations))
    }

    /**
     * When the selection is a station, its location is removed from the list; otherwise the list
     * is returned unchanged. The selected station is then neither re-added nor updated by the
     * diffs, and its refresh travels only through computeSelectedMarkerUpdate.
     */
    private fun excludeSelectedMarker(list: List<EVChargingLocation>): List<EVChargingLocation> {
        return getSelectedMarker()?.id?.let { id ->
            if (getSelectedMarker()?.isStation == true) list.filter { it.locationId != id }
            else null
        } ?: list
    }

    /**
     * Suspends until the stations result arrives; a failed or missing value becomes an empty list,
     * so station lookups then find nothing.
     */
    private suspend fun getAllCurrentStation(): List<EVChargingStation> {

        return evChargingComponent.chargingStations().waitForResult().valueOrNull ?: emptyList()
    }

    internal fun getSelectedMarker(): EVMarkerItem? = selectedMarkerMsFlow.value

    /**
     * A null id skips the station fetch entirely and returns null.
     */
    private suspend fun getStationAtId(id: EVIdentifier?): EVChargingStation? {
        return id?.let { id ->
            getAllCurrentStation().firstOrNull { station -> station.id == id }
        }
    }

    /**
     * Diffs local clusters by EVIdentifier. Example: current {X,Y}, new {Y,Z} gives Update(Y with
     * its new data), Remove(X as previously stored), Add(Z); empty batches are dropped, and the
     * order is Update, Remove, Add.
     */
    private fun makeLocalClusterUpdates(
        newLocalClusters: List<EVMarkerItem>,
        currentClusters: List<EVMarkerItem>
    ): List<EVMarkerUpdate> {
        val currentMarkerIds = currentClusters.map { it.id }.toSet()
        val newMarkerIds = newLocalClusters.map { it.id }.toSet()
        val newLocalClusterIds = newMarkerIds - currentMarkerIds
        val removedLocalClusterIds = currentMarkerIds - newMarkerIds
        val updatedClusterIds = currentMarkerIds intersect newMarkerIds
        val addedLocalClusters = newLocalClusters.filter { it.id in newLocalClusterIds }
        val removedLocalClusters = currentClusters.filter { it.id in removedLocalClusterIds }
        val updatedClusters = newLocalClusters.filter { it.id in updatedClusterIds }
        return listOf(
            EVMarkerUpdate.Update(updatedClusters),
            EVMarkerUpdate.Remove(removedLocalClusters),
            EVMarkerUpdate.Add(addedLocalClusters)
        ).filter { !it.isEmpty() }
    }

    private suspend fun makeSelectedMarkerUpdatesAndNotify(
        newMarker: EVMarkerItem?,
        currentSelectedMarker: EVMarkerItem?,
    ) {
        // Re-selecting the same marker, or clearing an empty selection, does nothing.
        if (currentSelectedMarker == newMarker) return

        // unselect current marker
        val unselectCurrentMarkerUpdate = currentSelectedMarker?.let {
            // The deselected marker's status is rebuilt from the cached copy of its location,
            // falling back to Default when it has no location or the cache has none.
            val latestLocation =
                it.evChargingLocation?.let { it1 -> evChargingComponent.getCachedChargingLocation(it1.locationId) }
            val status = latestLocation?.getEVMarkerItemStatus() ?: EVMarkerItemStatus.Default
            val updatedMarker = it.copy(evMarkerItemStatus = status)
            // Clearing the selection here is what lets the compareAndSet below succeed when one
            // marker replaces another.
            selectedMarkerMsFlow.value = null
            updatedMarker
        }

        val selectMarkerUpdate = newMarker?.let { marker ->
            val chargingStations = getStationAtId(marker.id)
            val switchStatus = marker.switchStatusToSelected(chargingStations)
            if (switchStatus.isStation) {
                // Only stations become the stored selection, and only while the selection is still
                // null; a non-station marker is still emitted with selected status but is not
                // stored.
                selectedMarkerMsFlow.compareAndSet(null, switchStatus)
            }
            switchStatus
        }
        // The newly selected marker is emitted before the previous one is emitted as deselected.
        selectMarkerUpdate?.let {
            evaluateAndEmitUpdateSignal(it)
        }
        unselectCurrentMarkerUpdate?.let {
            evaluateAndEmitUpdateSignal(it)
        }
    }

    private fun setUpListenerToUpdateSelectedMarker(
        target: EVMarkerItem?,
    ) {

        // Both branches stop the previous observation first, so at most one station observation
        // per observerKey is active.
        if (target == null) {
            evChargingComponent.stopObservingChargingStation(observerKey)
        } else {
            evChargingComponent.stopObservingChargingStation(observerKey)
            if (target.isStation) {
                // Forces a fresh fetch and subscribes to connector status so the selected
                // station's marker tracks live availability.
                evChargingComponent.chargingStation(
                    chargingStationId = target.id,
                    source = target.source,
                    observerKey = observerKey,
                    forceFetch = true,
                    subscribeToConnectorStatus = true,
                ).onNotification(dispatcher) { result ->
                    if (result is Result.Success<*>) {
                        // A success value that is not an EVChargingStation becomes null and is
                        // ignored.
                        val station = result.value as? EVChargingStation
                        // The notification callback does not suspend, while emitting does, so the
                        // refresh runs in coroutineScope; the id check drops results for a station
                        // that is no longer selected.
                        coroutineScope.launch {
                            if (station != null && station.id == getSelectedMarker()?.id) {

                                val updatedStationInfo =
                                    getSelectedMarker()?.switchStatusToSelected(station)
                                selectedMarkerMsFlow.value = updatedStationInfo
                                updatedStationInfo?.let {
                                    evaluateAndEmitUpdateSignal(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Home markers carry Default status, Normal speed and no location, cluster or restricted data,
     * so an Update for an existing home charger just replaces it with the same shape.
     */
    internal fun RennoFenStation.toEVMarkerItem(): EVMarkerItem = EVMarkerItem(
        id = id,
        latLng = LatLng(latitude, longitude),
        evMarkerItemStatus = EVMarkerItemStatus.Default,
        type = EVMarkerItem.Type.Home,
        chargingSpeed = EVChargingPlugSpeed.Normal,
        evChargingLocation = null,
        evChargingCluster = null,
        restrictedMarkerData = null
    )

    /**
     * EVChargingLocationCluster kinds are built by EVMarkerItem.forLocalCluster; every other kind
     * becomes a RemoteCluster marker.
     */
    private fun List<EVLocationCluster>.toEVMarkerItems(
        isRoamingFeatureAvailability: DebugFeatureFlags
    ): List<EVMarkerItem> = map { cluster ->
        when (val kind = cluster.type) {
            is EVChargingLocationCluster ->
                EVMarkerItem.forLocalCluster(kind, isRoamingFeatureAvailability, cluster)

            else -> {
                // The id joins the type with the coordinates, e.g. latitude 55.6 and longitude
                // 12.5 give "<type>-55.6-12.5", so a cluster at the same position keeps its id
                // across evaluations and lands in the updated set instead of being removed and
                // re-added.
                val type = EVMarkerItem.Type.RemoteCluster
                // Remote clusters are identified by their type and coordinates
                EVMarkerItem(
                    id = EVIdentifier("$type-${cluster.latitude}-${cluster.longitude}"),
                    latLng = LatLng(cluster.latitude, cluster.longitude),
                    evMarkerItemStatus = EVMarkerItemStatus.Default,
                    type = type,
                    chargingSpeed = EVChargingPlugSpeed.Normal,
                    isCluster = true,
                    clusterSize = cluster.clusterSize,
                    evChargingLocation = null,
                    evChargingCluster = cluster,
                    restrictedMarkerData = null
                )
            }
        }
    }

    private fun updateMarkerMap(
        evMarkerUpdate: EVMarkerUpdate,
        map: HashMap<String, EVMarkerItem>
    ) {
        // Add and Update both overwrite by id value, Remove deletes by id value regardless of the
        // rest of the item, and Clear empties the map.
        when (evMarkerUpdate) {
            is EVMarkerUpdate.Add -> {
                evMarkerUpdate.markerItems.forEach {
                    map[it.id.value] = it
                }
            }

            is EVMarkerUpdate.Remove -> {
                evMarkerUpdate.markerItems.forEach {
                    map.remove(it.id.value)
                }
            }

            is EVMarkerUpdate.Update -> {
                evMarkerUpdate.markerItems.forEach {
                    map[it.id.value] = it
                }
            }

            is EVMarkerUpdate.Clear -> {
                map.clear()
            }
        }
    }

    /**
     * Runs in coroutineScope. Example: homeMarkerMap {H1,H2}, input {H2,H3}, nothing selected
     * gives Add(H3), Update(H2), Remove(H1). A selected home marker absent from the input is kept.
     */
    override fun evaluateHomeChargers(
        homeChargers: List<RennoFenStation>
    ) {
        coroutineScope.launch {
            val toUpdate = ArrayList<RennoFenStation>()
            val toAdd = ArrayList<RennoFenStation>()
            homeChargers.forEach { station ->
                if (homeMarkerMap.keys.any { it == station.id.value }) {
                    toUpdate.add(station)
                } else {
                    toAdd.add(station)
                }
            }
            val updateMarkers = toUpdate.map { it.toEVMarkerItem() }
            val update = EVMarkerUpdate.Update(updateMarkers)
            val addAsMarkers = toAdd.map { it.toEVMarkerItem() }
            val add = EVMarkerUpdate.Add(addAsMarkers)
            val selectedId = getSelectedMarker()?.id
            // Home markers that are no longer present, except the selected one
            val idToEvaluate =
                homeMarkerMap.values.map { it.id } - homeChargers.map { it.id } - selectedId

            val markersToRemove =
                homeMarkerMap.filterValues { idToEvaluate.contains(it.id) }.values.toList()
            val remove = EVMarkerUpdate.Remove(
                markerItems = markersToRemove
            )
            // Empty batches are not filtered out here, so the list always has three entries and is
            // always emitted.
            val updates = listOf(
                add,
                update,
                remove
            )
            emitHomeMarkerUpdates(updates)
        }
    }

    /**
     * Every diff is computed against the maps before any batch is emitted, then normal, restricted
     * and local cluster batches are emitted in that order, and only afterwards are
     * currentLocalClusters and the selection replaced.
     */
    override suspend fun evaluateLocations(
        normalLocations: List<EVChargingLocation>,
        normalClusters: List<EVLocationCluster>,
        restrictedLocations: List<EVChargingLocation>,
        isUpdate: Boolean
    ) {

        val excludeSelectedMarkerLocalCluster = evaluateLocalCluster(
            excludeSelectedMarker(normalLocations),
            excludeSelectedMarker(restrictedLocations)
        )
        val localClusterMarkers =
            excludeSelectedMarkerLocalCluster.clusters.toEVMarkerItems(roamingFeatureAvailability)
        val localClusterUpdates = makeLocalClusterUpdates(
            newLocalClusters = localClusterMarkers,
            currentClusters = currentLocalClusters
        )
        // The location lists from the cluster result are filtered again because
        // excludeSelectedMarker on them keeps the selected station out of both diffs.
        val locations = excludeSelectedMarker(excludeSelectedMarkerLocalCluster.locations)
        val unclusteredRestrictedLocations =
            excludeSelectedMarker(excludeSelectedMarkerLocalCluster.clusteredLocs)
        val restrictLocationUpdates =
            computeRestrictedLocationsUpdate(unclusteredRestrictedLocations, isUpdate)
        val locationAndNormalClusterUpdates =
            computeLocationsAndNormalClustersUpdates(locations, normalClusters, isUpdate)
        // Uses the unfiltered inputs so the selected station can still find its fresh location
        // data.
        val selectedMarkerUpdate =
            computeSelectedMarkerUpdate(restrictedLocations + normalLocations)
        // The selected marker's Update is placed ahead of the normal diff batches in the same
        // emission.
        val updateNormalLocationMarkers =
            listOfNotNull(selectedMarkerUpdate.first) + locationAndNormalClusterUpdates
        emitNormalLocationMarkerUpdates(updateNormalLocationMarkers)
        emitRestrictedLocationMarkerUpdates(restrictLocationUpdates)
        emitLocalClusterUpdates(localClusterUpdates)
        currentLocalClusters = localClusterMarkers
        // Becomes null when nothing was selected, otherwise the refreshed marker with its
        // reconciled location and station.
        selectedMarkerMsFlow.value = selectedMarkerUpdate.second
    }

    /**
     * Resets every map, the local cluster list and the selection, then sends Clear on all four
     * streams so subscribers drop every marker; the local cluster flow is emitted directly because
     * it has no map to patch.
     */
    override fun invalidateMarkers() {
        coroutineScope.launch {
            markerMap.clear()
            restrictedMarkersMap.clear()
            homeMarkerMap.clear()
            currentLocalClusters = listOf()
            selectedMarkerMsFlow.value = null
            emitNormalLocationMarkerUpdates(listOf(EVMarkerUpdate.Clear))
            emitRestrictedLocationMarkerUpdates(listOf(EVMarkerUpdate.Clear))
            emitHomeMarkerUpdates(listOf(EVMarkerUpdate.Clear))
            localClusterMsFlow.emit(listOf(EVMarkerUpdate.Clear))
        }
    }

    /**
     * Runs in coroutineScope: first swaps the selection and emits both markers, then restarts the
     * station observation; a null argument deselects and stops observing.
     */
    override fun selectMarker(evMarkerItem: EVMarkerItem?) {
        coroutineScope.launch {
            val currentSelectedMarker = getSelectedMarker()
            makeSelectedMarkerUpdatesAndNotify(
                newMarker = evMarkerItem,
                currentSelectedMarker = currentSelectedMarker
            )
            setUpListenerToUpdateSelectedMarker(evMarkerItem)
        }

    }

}
