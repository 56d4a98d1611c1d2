/*
 * Keeps Firestore snapshot listeners on two connector-status collections and republishes each
 * parsed snapshot through two flows: a replaying shared flow for the per-location and per-EVSE
 * watches, and a state flow for the geohash and restricted map queries. The watch methods register
 * listeners and record them in capped lists. Each listener callback launches on the component's
 * scope, converts the snapshot with handleSnapshot (connector collection, giving ConnectorsOk) or
 * handleRoaming (roaming collection, giving Roaming), and then publishes the result. invalidate
 * detaches the station and restricted listeners and emits the empty result.
 */
package shape.dk.okbil.pages.find.ev_charging.status

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusProviderProtocol
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVConnectorStatus
import model.ConnectorsNone as ConnectorsEmpty
import app.evcharging.model.ConnectorsOk
import app.evcharging.model.ConnectorsResult
import app.evcharging.model.EVRoamingConnectorStatus
import app.evcharging.model.Roaming as RoamingState
import hz.i0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.logging2.Logger2

class AppEVConnectorStatusBackendComponent(
    private val firestoreRef: FirebaseFirestore,
    private val dispatcher: CoroutineDispatcher,
) : EVConnectorStatusProviderProtocol {

    private var currentStationsIdListener: ListenerRegistration? = null
    /**
     * A non-null value means the restricted query is live. watchRestricted returns early while it
     * is set, and invalidate clears it so that a later watchRestricted registers again.
     */
    private var restrictedListener: ListenerRegistration? = null
    private var currentStationIds: List<String> = emptyList()

    /**
     * Replay of one hands a new collector the latest result. With one extra buffer slot and the
     * default suspend policy, emit suspends only when a slow collector leaves both slots full.
     */
    private val _connectorStatuses: MutableSharedFlow<ConnectorsResult> = MutableSharedFlow(1, 1)
    override val connectorStatuses: SharedFlow<ConnectorsResult> = _connectorStatuses

    /**
     * Starts with the empty result and holds only the latest value, so geohash and restricted
     * snapshots overwrite one another.
     */
    private val _mapConnectorStatuses: MutableStateFlow<ConnectorsResult> =
        MutableStateFlow(ConnectorsEmpty)
    override val mapConnectorStatuses: StateFlow<ConnectorsResult> = _mapConnectorStatuses

    /**
     * Per-list cap: once a list holds 100 entries, adding another first removes the entry at index
     * 0, which is the oldest one added.
     */
    private val maxListeners = 100
    /**
     * Each entry pairs a watched id with the registrations started for it. Geohash entries hold
     * two registrations, one per collection.
     */
    private val currentGeoHashListeners: MutableList<EVStatusListener> = ArrayList()
    private val currentLocationIdListeners: MutableList<EVStatusListener> = ArrayList()
    private val currentEvseIdListeners: MutableList<EVStatusListener> = ArrayList()

    /**
     * Snapshot callbacks run their conversion and publishing here, on the injected dispatcher.
     */
    private val scope = CoroutineScope(i0_2.d() + dispatcher)

    /**
     * Built on first use through the companion functions, so the collection paths are resolved
     * only when the first listener of that kind is created.
     */
    private val connectorStatusCollection: CollectionReference by lazy { initConnectorStatusCollection(this) }
    private val roamingConnectorStatusCollection: CollectionReference by lazy { initRoamingConnectorStatusCollection(this) }


    /**
     * The error is ignored, and a null snapshot publishes nothing, so the map keeps its previous
     * value.
     */
    private fun onOkGeoHashSnapshot(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (value != null) {
            scope.launch {
                val statuses = handleSnapshot(value)
                _mapConnectorStatuses.value = statuses
            }
        }
    }

    /**
     * A non-empty snapshot emits only the parsed roaming list. An empty one runs both blocks:
     * Roaming([]) and then the noDocument placeholder are emitted from separate launches, so which
     * reaches collectors last depends on how the dispatcher runs them.
     */
    private fun createEvseIdListener(evseId: String): ListenerRegistration {
        return roamingConnectorStatusCollection
            .whereEqualTo("EvseId", evseId)
            .addSnapshotListener { querySnapshot, _ ->
                if (querySnapshot != null) {
                    scope.launch {
                        _connectorStatuses.emit(handleRoaming(querySnapshot))
                    }
                }
                // No matching document: publish a placeholder status for this EVSE
                if (querySnapshot == null || querySnapshot.isEmpty) {
                    scope.launch {
                        Logger2.info("[AppEVConnectorStatusBackend] evesId $evseId snapshot is null or empty")
                        // Positional arguments follow the order handleRoaming uses: the EVSE id is
                        // kept, geohash, operator id and operator name are blank, and the status
                        // is noDocument.
                        val noDocumentStatus = EVRoamingConnectorStatus(
                            evseId,
                            "",
                            "",
                            "",
                            EVChargingStatus.ConnectorStatus.noDocument
                        )
                        _connectorStatuses.emit(RoamingState(listOf(noDocumentStatus)))
                    }
                }
            }
    }

    /**
     * Results go to the shared flow, not the map state. An empty snapshot emits ConnectorsOk with
     * an empty list, and errors are ignored.
     */
    private fun createLocationIdListener(locationId: String): ListenerRegistration {
        return connectorStatusCollection
            .whereEqualTo("locationId", locationId)
            .addSnapshotListener { querySnapshot, _ ->
                if (querySnapshot != null) {
                    scope.launch {
                        _connectorStatuses.emit(handleSnapshot(querySnapshot))
                    }
                }
            }
    }

    /**
     * Prefix range query: for "u4p" the bound is "u4q", so [u4p, u4q) matches every
     * locationGeoHash that begins with "u4p".
     */
    private fun createOKGeoHashListener(geoHash: String): ListenerRegistration {
        val directionalSearchTerm = nextGeoHash(geoHash)
        return connectorStatusCollection
            .whereGreaterThanOrEqualTo("locationGeoHash", geoHash)
            .whereLessThan("locationGeoHash", directionalSearchTerm)
            .addSnapshotListener { value, error -> onOkGeoHashSnapshot(value, error) }
    }

    /**
     * Same prefix range as the OK query, but on the roaming collection's GeoHash field. Its
     * results also replace the map state.
     */
    private fun createRoamingGeoHashListener(geoHash: String): ListenerRegistration {
        val directionalSearchTerm = nextGeoHash(geoHash)
        return roamingConnectorStatusCollection
            .whereGreaterThanOrEqualTo("GeoHash", geoHash)
            .whereLessThan("GeoHash", directionalSearchTerm)
            .addSnapshotListener { value, error -> onRoamingGeoHashSnapshot(value, error) }
    }

    private fun onRoamingGeoHashSnapshot(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (value != null) {
            scope.launch {
                val statuses = handleRoaming(value)
                _mapConnectorStatuses.value = statuses
            }
        }
    }

    /**
     * Logs a fixed message; the exception's contents are not included.
     */
    private fun handleError(error: FirebaseFirestoreException) {
        Logger2.debug("[firestore] Listen failed.")
    }

    /**
     * A document is kept only when EvseId, GeoHash, OperatorId, OperatorName and SpotStatus are
     * all strings. For example, a SpotStatus stored as a number drops that document without a log
     * line beyond the data dump.
     */
    private fun handleRoaming(value: QuerySnapshot): ConnectorsResult {
        val okConnectorStatuses: ArrayList<EVRoamingConnectorStatus> = ArrayList()

        // Every document in the snapshot is read, so each result holds every current match.
        for (item in value.documents) {
            val data = item.data
            Logger2.debug(
                "[EVConnectorRoamingStatus] data: $data"
            )

            // Assigned only inside the innermost let, so it stays null if any of the five casts
            // fails.
            var status: EVRoamingConnectorStatus? = null
            (data["EvseId"] as? String)?.let { evseId ->
                (data["GeoHash"] as? String)?.let { geoHash ->
                    (data["OperatorId"] as? String)?.let { operatorId ->
                        (data["OperatorName"] as? String)?.let { operatorName ->
                            (data["SpotStatus"] as? String)?.let { spotStatus ->
                                status = EVRoamingConnectorStatus(
                                    evseId,
                                    geoHash,
                                    operatorId,
                                    operatorName,
                                    EVChargingStatus.parseConnectorStatus(spotStatus)
                                )
                            }
                        }
                    }
                }
            }
            status?.let(okConnectorStatuses::add)
        }
        return RoamingState(okConnectorStatuses)
    }

    /**
     * The document data is copied into a HashMap before fromMap. The result is always
     * ConnectorsOk, even when no document converts.
     */
    private fun handleSnapshot(value: QuerySnapshot): ConnectorsResult {
        val connectors: ArrayList<EVConnectorStatus> = ArrayList()

        // Every document in the snapshot is converted, and maps that fromMap rejects with null are
        // skipped.
        for (item in value.documents) {
            val data = item.data
            val status = EVConnectorStatus.fromMap(HashMap(data))

            if (status != null) {
                connectors.add(status)
            }
        }

        return ConnectorsOk(connectors)
    }

    /**
     * These take the component explicitly; being declared inside the class, they can reach its
     * private scope, flows and handlers.
     */
    companion object {
    /** SnapshotListenerAdapter 0: a snapshot of one location's connectors. */
    @JvmStatic
    fun onLocationIdSnapshot(component: AppEVConnectorStatusBackendComponent, value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (value != null) {
            component.scope.launch {
                component._connectorStatuses.emit(component.handleSnapshot(value))
            }
        }
    }

    /**
     * SnapshotListenerAdapter 1: a snapshot of the restricted connectors. An error is logged, but a
     * snapshot in the same callback is still published.
     */
    @JvmStatic
    fun onRestrictedSnapshot(component: AppEVConnectorStatusBackendComponent, value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            component.handleError(error)
        }
        if (value != null) {
            component.scope.launch {
                component._mapConnectorStatuses.value = component.handleSnapshot(value)
            }
        }
    }

    /** SnapshotListenerAdapter 2 and 3: the roaming and OK geohash snapshots. */
    @JvmStatic
    fun onRoamingGeoHashSnapshot(component: AppEVConnectorStatusBackendComponent, value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        component.onRoamingGeoHashSnapshot(value, error)
    }

    @JvmStatic
    fun onOkGeoHashSnapshot(component: AppEVConnectorStatusBackendComponent, value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        component.onOkGeoHashSnapshot(value, error)
    }

    /**
     * Backs the lazy connectorStatusCollection, so with the default synchronized lazy it runs at
     * most once per component.
     */
    @JvmStatic
    fun initConnectorStatusCollection(component: AppEVConnectorStatusBackendComponent): CollectionReference {
        return component.firestoreRef
            .a()
            .e("Emsp")
            .b("ChargingStations")
            .e("Status")
            .b("Connectors")
    }

    /**
     * Backs the lazy roamingConnectorStatusCollection and likewise runs at most once per
     * component.
     */
    @JvmStatic
    fun initRoamingConnectorStatusCollection(component: AppEVConnectorStatusBackendComponent): CollectionReference {
        return component.firestoreRef
            .a()
            .e("Roaming")
            .b("ChargingSpotStatus")
    }
    }

    // Returns the geohash that follows the given one, used as the exclusive upper bound of a prefix range query
    private fun nextGeoHash(geohash: String): String {
        // Convert the string to a char array
        val charArray = geohash.toCharArray()

        // Iterate from the last character, carrying over while the character is 'z'
        for (i in charArray.size - 1 downTo 0) {
            // Check if the character is a digit or a lowercase letter below 'z'
            if (charArray[i].code in '0'.code..'9'.code || charArray[i].code in 'a'.code..'z'.code - 1) {
                // '9' rolls to 'a' because digits sort before lowercase letters, so "u49" becomes
                // "u4a".
                if (charArray[i].code == '9'.code) {
                    charArray[i] = 'a'
                    break
                }

                // A plain increment ends the carry: "u4p" becomes "u4q".
                charArray[i] = (charArray[i].code + 1).toChar()
                break
            } else if (charArray[i] == 'z') {
                // 'z' wraps to '0' and the loop carries into the character to its left, so "u4z"
                // becomes "u50".
                charArray[i] = '0'

                if (i == 0) {
                    return "0" + String(charArray)
                }
            } else {
                // Any character outside 0–9 and a–z, such as an uppercase letter, ends the scan
                // and returns the input unchanged, discarding any carries already made.
                return geohash // Return the original string as is
            }
        }

        // An empty input skips the loop and comes back empty.
        return String(charArray)
    }

    // Removes and detaches listeners whose id is not in idsNotToRemove
    private fun removeNotMatching(
        listeners: MutableList<EVStatusListener>,
        idsNotToRemove: List<String>
    ) {
        val idsNotToRemoveSet = idsNotToRemove.toSet()
        // An empty idsNotToRemove selects every entry, so the whole list is detached and cleared.
        val toRemove = listeners.filter { !idsNotToRemoveSet.contains(it.id) }
        toRemove.forEach { removed ->
            removed.listeners.forEach {
                // Each registration is detached from Firestore before its entry leaves the list,
                // so no callback outlives its entry.
                it.remove()
            }
        }
        listeners.removeAll(toRemove)
    }

    /**
     * Touches only the station and restricted listeners and the shared flow. The geohash, location
     * and EVSE lists and the map state are left as they are.
     */
    override suspend fun invalidate() {
        currentStationIds = emptyList()

        currentStationsIdListener?.remove()
        restrictedListener?.remove()
        restrictedListener = null

        // emit is suspending and can wait on a full buffer, which is why invalidate is a suspend
        // function.
        _connectorStatuses.emit(ConnectorsEmpty)
    }

    /**
     * Replaces the watched set. With [A, B] watched, a call with [B, C] detaches A, keeps B and
     * adds C. A repeated id within evseIds is skipped, because its entry is added before the next
     * one is checked.
     */
    override fun watchByEvseIds(evseIds: List<String>) {
        removeNotMatching(currentEvseIdListeners, evseIds)

        for (evseId in evseIds) {
            val alreadySubscribed = currentEvseIdListeners.find { it.id == evseId }
            if (alreadySubscribed != null) {
                Logger2.info("[AppEVConnectorStatusBackend] evesId $evseId is already subscribed to")
                continue
            }

            // After removeNotMatching the list holds only requested ids, so a request with more
            // than 100 new ids evicts its own earliest ids and only the last 100 stay watched.
            if (currentEvseIdListeners.size >= maxListeners) {
                val removed = currentEvseIdListeners.removeAt(0)
                removed.listeners.forEach {
                    it.remove()
                }

                Logger2.info("[AppEVConnectorStatusBackendComponent] Exceeded max listener count of $maxListeners), removed ${removed.id}")
            }

            Logger2.info("""[AppEVConnectorStatusBackendComponent] Will listen to $evseId""")
            currentEvseIdListeners.add(
                EVStatusListener(
                    evseId,
                    listOf(createEvseIdListener(evseId)),
                )
            )
        }
    }

    /**
     * Same replace-then-add pattern as watchByEvseIds, over location ids. Updates reach
     * connectorStatuses.
     */
    override fun watchByLocationIds(locationIds: List<String>) {
        removeNotMatching(currentLocationIdListeners, locationIds)

        for (locationId in locationIds) {
            val alreadySubscribed = currentLocationIdListeners.find { it.id == locationId }
            if (alreadySubscribed != null) {
                Logger2.info("[AppEVConnectorStatusBackend] locationId $locationId is already subscribed to")
                continue
            }

            if (currentLocationIdListeners.size >= maxListeners) {
                val removed = currentLocationIdListeners.removeAt(0)
                removed.listeners.forEach {
                    it.remove()
                }

                Logger2.info("[AppEVConnectorStatusBackendComponent] Exceeded max listener count of $maxListeners), removed ${removed.id}")
            }

            Logger2.info("""[AppEVConnectorStatusBackendComponent] Will listen to $locationId""")
            currentLocationIdListeners.add(
                EVStatusListener(
                    locationId,
                    listOf(createLocationIdListener(locationId)),
                )
            )
        }
    }

    /**
     * Adds watches without removing ones missing from geoHashes; only the cap evicts. Duplicates
     * are dropped by toSet.
     */
    override fun watchGeoHashes(geoHashes: List<String>) {
        Logger2.info("$this Changing watches EV geohashes to $geoHashes")
        for (e in geoHashes.toSet()) {
            // A geohash is skipped when an already watched id is its prefix: with "u4" watched,
            // "u4p" is skipped. The reverse does not hold, so a later "u4" is added next to "u4p".
            val alreadySubscribed = currentGeoHashListeners.find { e.startsWith(it.id) }
            if (alreadySubscribed != null) {
                Logger2.info("[AppEVConnectorStatusBackend] geoHash $e is contained within another GeoHash")
                continue
            }

            // Eviction detaches both registrations of the oldest geohash entry.
            if (currentGeoHashListeners.size >= maxListeners) {
                val removed = currentGeoHashListeners.removeAt(0)
                removed.listeners.forEach {
                    it.remove()
                }

                Logger2.info("[AppEVConnectorStatusBackend] Exceeded max listener of " + maxListeners + ", removed " + removed.id)
            }

            // Both queries write the same map state, so the most recent snapshot from either
            // collection replaces the other's result.
            currentGeoHashListeners.add(
                EVStatusListener(
                    e,
                    listOf(
                        createOKGeoHashListener(e),
                        createRoamingGeoHashListener(e),
                    ),
                )
            )
        }
    }

    /**
     * At most one restricted registration exists. After invalidate nulls restrictedListener, a
     * call registers a new one.
     */
    override fun watchRestricted() {
        if (restrictedListener != null) {
            Logger2.debug("[EVIssue] new stationIds already watched")
            return
        }

        restrictedListener = connectorStatusCollection
            .whereEqualTo("restricted", true)
            .addSnapshotListener { value, error ->
                if (error != null) {
                    handleError(error)
                }
                if (value != null) {
                    scope.launch {
                        // Runs even when the same callback also carried an error, so a snapshot is
                        // never dropped because of it.
                        _mapConnectorStatuses.value = handleSnapshot(value)
                    }
                }
            }
    }
}
