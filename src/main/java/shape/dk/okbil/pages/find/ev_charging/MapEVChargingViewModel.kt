/*
 * Runs the EV charging layer of the map. mapGotten supplies the GoogleMap and marker presenters
 * and attaches click listeners. configure supplies the state machines. enable starts coroutine
 * collectors that move marker updates from evMarkerComponent into the presenters, and it
 * subscribes the charging-locations stream into the state machine. Each camera move rebuilds a
 * zoom status, sends it to the promises held in observers, and publishes the visible bounds. The
 * public actions return a Promise at once and resolve it with Unit after a companion dispatch
 * function has run on the main executor. Members set later are all used through safe calls, so any
 * call made before configure or mapGotten is skipped rather than queued.
 */
package shape.dk.okbil.pages.find.ev_charging

import androidx.compose.runtime.Composable
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.bindings.AppContext
import app.bindings.DebugFeatureFlags
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import app.parking4.AppComponentRegistry
import databinding.layouts.ComposableContent
import coroutines.AppCoroutineScopeProvider
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import app.evcharging.model.EVIdentifier
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import clusters.EVChargingLocationCluster as EVClusterTree
import app.barcode.EVLocationCluster
import evmapbounds.LatLngBoundsStateFlowKeeper
import evmapbounds.StateFlowKeeper
import app.evcharging.MapBoundingBox as EVChargingMapCameraModel
import app.compose.lambdas2.RennoFenMiniCardLayout
import actions.ActionHandler
import app.codeless.EventHolder
import viewmodels.SessionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.location2.SimpleLocation
import app.logging2.Logger2 as Logger
import app.common.ObserverKey
import observers.observe
import shape.dk.okbil.pages.find.MapChildViewModelProtocol
import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogExternalVisibilityController
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerComponentProtocol
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerPresenter
import shape.dk.okbil.pages.find.ev_charging.markers.restricted.RestrictedEVClusterItem
import shape.dk.okbil.pages.find.ev_charging.markers.restricted.RestrictedEVMarkerClusterManager
import shape.dk.okbil.pages.find.ev_charging.markers.restricted.RestrictedEVMarkerPresenter
import shape.dk.okbil.pages.find.ev_charging.markers.restricted.RestrictedEVMarkerRenderer
import shape.dk.okbil.pages.find.state_machines.EVChargingActions
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapEvents
import shape.dk.okbil.pages.find.state_machines.ReadyEVChargingInterface
import shape.dk.okbil.pages.find.state_machines.WaitForReadyStateMachineEventsInterface
import shape.dk.okbil.pages.multipleevstations.MultipleEVStationSelectionComponentProtocol
import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponentProtocol
import app.action.ElectricFeature
import app.action.EventDispatcher
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsResult
import dk.brarono.evcharging.shared.entities.EVChargingLocationsError
import shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingComponent

class MapEVChargingViewModel(
    val rennoFenChargingMapViewModel: SessionViewModel,
    private val mapStateDelegate: MapStateDelegateProtocol,
    private val multipleStationSelectionComponent: MultipleStationSelectionComponentProtocol,
    private val multipleEVStationSelectionComponent: MultipleEVStationSelectionComponentProtocol,
    private val setMapModeDelegate: (MapViewModel.MapMotionState.MapMode) -> Unit,
    roamingFeatureAvailability : DebugFeatureFlags,
    private val evMapLatLngBoundProvider: StateFlowKeeper<LatLngBounds?>,
    private val emptyMapDialogEVC: EmptyMapDialogExternalVisibilityController,
    private val coroutineScopeProvider: AppCoroutineScopeProvider,
    private val restrictedLocationsLogosRepository: RestrictedLocationsLogosRepository,
    val evMarkerComponent: EVMarkerComponentProtocol,
) : EVChargingActions, ReadyEVChargingInterface, MapChildViewModelProtocol<MapFilter.evCharging>, LifecycleObserver {

    /**
     * The registry's lazy value is cast with as, so a value of any other type throws
     * ClassCastException when this view model is constructed.
     */
    private val evChargingOnboardingComponent = AppComponentRegistry.lazyEvChargingOnboarding.value as EVChargingOnboardingComponent

    /**
     * One key serves both the charging-locations subscription and the zoom observer entry, so
     * registering the zoom observation again replaces the same map entry instead of adding
     * another.
     */
    private var observerKey: ObserverKey = ObserverKey()
    private val evChargingComponent: EVChargingComponentProtocol = AppComponentRegistry.instance.evCharging
    /**
     * Each promise here is notified with every zoom status that refreshZoomStatus builds. Putting
     * a promise under an existing key replaces the earlier one.
     */
    private val observers : HashMap<ObserverKey, Promise<EVZoomStatus, Throwable, Any?>> = hashMapOf()
    private var waitForReadyStateMachine : WaitForReadyStateMachineEventsInterface? = null
    /**
     * This value is subtracted from a home charger's latitude in onRennoFenClicked, so the point
     * given to the state machine lies slightly south of the marker.
     */
    private val ecHomeChargingZoomInLatitudeOffset = 0.0003
    private var currentZoom: Float? = null
    /**
     * The last zoom level that was broadcast. Only refreshZoomStatus writes it. While it is null,
     * the first computed status reports a changed level.
     */
    private var currentZoomLevel: EVZoomStatus.EVMapZoomLevel? = null
    private var mapInteractionStateMachine : MapEvents? = null
    private var mapActionsDelegate: MapActions? = null
    private var googleMap: GoogleMap? = null
    var evMarkerPresenter: EVMarkerPresenter? = null
    var restrictedChargersMarkerPresenter: RestrictedEVMarkerPresenter? = null
    /**
     * The five job handles let stopPreviousJobs cancel the running collectors before enable
     * launches new ones; without them, a second enable would collect every flow twice.
     */
    private var addOrUpdateEVChargingStationJob: Job? = null
    private var addOrUpdateHomeStationJob: Job? = null
    private var restrictedLocationUpdateJob: Job? = null
    private var restrictedLocalClusterJob: Job? = null
    private var restrictedClusterUpdateJob: Job? = null
    /**
     * Collectors run on the main dispatcher, so presenter calls touch the map on the main thread.
     * The SupervisorJob keeps one failing child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // The use case receives a handler bound to this view model at construction, before
        // showRennoFenMiniCard can open a mini card.
        rennoFenChargingMapViewModel.viewModelUseCase.collectionJob = ActionHandler(this, 21)
    }

    /**
     * Compose reads stationState.value each time it composes and hands it, with the use case, to
     * the mini card layout.
     */
    val composeCompatibilityView: ObservableField<ComposableContent> =
        ObservableField<ComposableContent>(
            object : ComposableContent {
                @Composable
                override fun Compose() {
                    RennoFenMiniCardLayout(rennoFenChargingMapViewModel.viewModelUseCase.stationState.value,
                        rennoFenChargingMapViewModel.viewModelUseCase)
                }
            }
        )
        
    /**
     * No-op, though observeZoomAndOnboarding still calls it.
     */
    override fun checkMapZoomLevel() {
        // nop
    }

    /**
     * The three collaborators are stored as nullable fields. Every use is a safe call, so events
     * that arrive before configure reach no state machine.
     */
    override fun configure(
        mapActionsDelegate: MapActions,
        waitForReadyStateMachine: WaitForReadyStateMachineEventsInterface,
        mapInteractionStateMachine: MapEvents
    ) {
        this.mapActionsDelegate = mapActionsDelegate
        this.mapInteractionStateMachine = mapInteractionStateMachine
        this.waitForReadyStateMachine = waitForReadyStateMachine
    }

    /**
     * The evMarkerItem argument is not used. The promise is returned before the deselection runs,
     * so callers must chain on it rather than assume the work is done on return.
     */
    override fun doDeselectMapPin(evMarkerItem: EVMarkerItem): Promise<Any?, Throwable, Any?> {
        Logger.debug("[EVMarker]")
        return Promise<Any?, Throwable, Any?>().apply {
            ComponentKit.getMainExecutor().execute {
                dispatchDeselectMapPin(this@MapEVChargingViewModel, this)
            }
        }
    }

    /**
     * The selection and its analytics event run later on the main executor. The returned promise
     * resolves only after both have happened.
     */
    override fun doSelectMapPin(evMarkerItem: EVMarkerItem): Promise<Any?, Throwable, Any?> {
        Logger.debug("[EVMarker]")
        return Promise<Any?, Throwable, Any?>().apply {
            ComponentKit.getMainExecutor().execute {
                dispatchDoSelectMapPin(this@MapEVChargingViewModel, evMarkerItem, this)
            }
        }
    }

    /**
     * Order: cancel the old collectors, start four marker flows, subscribe the locations stream,
     * initialise the state machine, post the zoom and onboarding setup, start the stations
     * collector, then register the mini card opener. The collectors call presenters through safe
     * calls, so updates that arrive before mapGotten are not applied.
     */
    override fun enable() {
        stopPreviousJobs()
        addOrUpdateEVChargingStationJob = scope.launch {
            evMarkerComponent.normalMarkerUpdateFlow.collect { itemList ->
                evMarkerPresenter?.updateOrAddMarkersInEVChargingStations(itemList)
            }
        }

        addOrUpdateHomeStationJob = scope.launch {
            evMarkerComponent.rennoFenMarkerUpdateFlow.collect {
                evMarkerPresenter?.updateOrAddMarkersHomeChargingStations(it)
            }
        }

        restrictedLocationUpdateJob = scope.launch {
            evMarkerComponent.restrictedLocationUpdateFlow.collect {
                restrictedChargersMarkerPresenter?.presentMarkerUpdateBatch(it)
            }
        }

        // Local cluster updates go to the same presenter method as normal location markers.
        restrictedLocalClusterJob = scope.launch{
            evMarkerComponent.localClusterUpdateFlow.collect {
                evMarkerPresenter?.updateOrAddMarkersInEVChargingStations(it)
            }
        }

        // Each result is handled by dispatchEVLocationsResult on the main thread. This
        // subscription is not among the jobs that stopPreviousJobs cancels.
        evChargingComponent.chargingLocationsStream.observe(observerKey).onMainNotification { rs ->
            dispatchEVLocationsResult(this@MapEVChargingViewModel, rs)
        }
        mapInteractionStateMachine?.initStateForEVMap()
        // observeZoomAndOnboarding sends an immediate zoom status only if the map has already been
        // set by mapGotten.
        ComponentKit.getMainExecutor().execute { observeZoomAndOnboarding(this) }
        // Each stations emission is logged with its count and passed to the state machine. The job
        // is cancelled together with the other collectors in stopPreviousJobs.
        restrictedClusterUpdateJob = scope.launch {
            rennoFenChargingMapViewModel.stations.collect { stations ->
                Logger.debug("[RennoFenStatus] new Stations: ${stations.size}")
                mapInteractionStateMachine?.newRennoFenChargingStations(stations)
            }
        }

        // Lets the station selection component open the home charger mini card through
        // showRennoFenMiniCard.
        multipleStationSelectionComponent.configureShowRennoFenMiniCard(::showRennoFenMiniCard)
    }

    override fun evaluateDataState() {
        // nop
    }

    /**
     * The returned promise resolves after dispatchHideMapPins has cleared every marker group.
     */
    override fun hideMapPins(): Promise<Any?, Throwable, Any?> {
        return Promise<Any?, Throwable, Any?>().apply {
            ComponentKit.getMainExecutor().execute {
                dispatchHideMapPins(this@MapEVChargingViewModel, this)
            }
        }
    }

    /**
     * Stores the map and normal presenter and builds the restricted presenter around the given
     * cluster manager and renderer. Until this runs, googleMap is null, so no zoom status is built
     * and no bounds are published.
     */
    fun mapGotten(
        googleMap: GoogleMap,
        clusterManager: RestrictedEVMarkerClusterManager,
        evMarkerRenderer: RestrictedEVMarkerRenderer,
        evMarkerPresenter: EVMarkerPresenter,
    ) {
        this.googleMap = googleMap
        this.evMarkerPresenter = evMarkerPresenter
        restrictedChargersMarkerPresenter =
            RestrictedEVMarkerPresenter(clusterManager, evMarkerRenderer, restrictedLocationsLogosRepository, coroutineScopeProvider)
        // Normal location and cluster markers, home charger markers, restricted items and
        // restricted clusters each get their own click handler.
        evMarkerPresenter.evChargingMarkers.setOnMarkerClickListener(::eVMarkerItemClicked)
        evMarkerPresenter.evChargingHomeMarkers.setOnMarkerClickListener(::onRennoFenClicked)
        clusterManager.setOnClusterItemClickListener(::onRestrictedEVMarkerItemClick)
        clusterManager.setOnClusterClickListener(::onRestrictedEVClusterClicked)
    }

    /**
     * Lets the restricted cluster manager recluster once the camera stops.
     */
    override fun onCameraIdle() {
        restrictedChargersMarkerPresenter?.clusterManager?.onCameraIdle()
    }

    /**
     * Runs on every camera move, so zoom observers and the bounds flow follow the camera
     * continuously, not only when it stops.
     */
    override fun onCameraMove() {
        refreshZoomStatus()
        emitLatLngBounds()
    }

    override fun onCameraMoved() {
        //nop
    }
    /**
     * Clears the published bounds when the lifecycle is destroyed. The cast throws
     * ClassCastException if the provider is another StateFlowKeeper implementation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        (evMapLatLngBoundProvider as LatLngBoundsStateFlowKeeper).stateFlow.value = null
    }

    /**
     * A tap on empty map clears the selected charging location in the state machine.
     */
    override fun onMapClick() {
        Logger.debug("[EVMarker]")
        mapInteractionStateMachine?.deselectEVChargingLocation()
    }
    override fun onMapTap() {
        Logger.verbose("[EVMarker]")
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        //nop
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        //nop
    }
    override fun setupObserving() {
        //nop
    }
    /**
     * Always throws; locations reach the map only through showChargingLocationsAndClusters.
     */
    override fun showChargingLocations(
        evChargingLocations: List<EVChargingLocation>,
        isUpdate: Boolean
    ): Promise<Any?, Throwable, Any?> {
        throw UnsupportedOperationException()
    }

    /**
     * partition puts matching items first: for locations A (restricted), B and C, restricted is
     * [A] and normal is [B, C]. The promise resolves after evaluateLocations returns. If that call
     * throws, the promise is never resolved, and the SupervisorJob keeps the other collectors
     * alive.
     */
    override fun showChargingLocationsAndClusters(
        evChargingLocations: List<EVChargingLocation>,
        clusters: List<EVLocationCluster>,
        isUpdate: Boolean
    ): Promise<Any?, Throwable, Any?> {
        val result = Promise<Any?, Throwable, Any?>()
        scope.launch {
            val (restrictedLocations, normalLocations) = evChargingLocations.partition {
                it.isRestricted
            }
            evMarkerComponent.evaluateLocations(normalLocations, clusters, restrictedLocations, isUpdate)
            result.returnValue(Unit)
        }
        return result
    }

    /**
     * The home chargers are evaluated on the main executor, and the promise resolves afterwards.
     */
    override fun showRennoFenChargingStations(rennoFenStations: List<RennoFenStation>): Promise<Any?, Throwable, Any?> {
        return Promise<Any?, Throwable, Any?>().apply {
            ComponentKit.getMainExecutor().execute {
                dispatchShowRennoFenChargingStations(rennoFenStations, this@MapEVChargingViewModel, this)
            }
        }
    }

    /**
     * The returned promise resolves after dispatchShowMapPins has run.
     */
    override fun showMapPins(): Promise<Any?, Throwable, Any?> {
        return Promise<Any?, Throwable, Any?>().apply {
            ComponentKit.getMainExecutor().execute {
                dispatchShowMapPins(this@MapEVChargingViewModel, this)
            }
        }
    }

    /**
     * Any evCharging filter switches the state machine into EV charging mode.
     */
    override fun setMapFilterType(newFilter: MapFilter.evCharging) {
        mapInteractionStateMachine?.evChargingModeEnabled()
    }

    /**
     * The bounds flow is written only when a visible region is available, so it keeps its previous
     * value until the map is set.
     */
    private fun emitLatLngBounds() {
        val currentLatLngBounds = googleMap?.projection?.visibleRegion?.latLngBounds
        if (currentLatLngBounds != null) {
            (evMapLatLngBoundProvider as LatLngBoundsStateFlowKeeper).stateFlow.value = currentLatLngBounds
        }
    }

    /**
     * Returns null until mapGotten has run. It compares the camera's level with the last broadcast
     * level but does not store it, so repeated calls before refreshZoomStatus all report the same
     * change. If X was broadcast and the camera now maps to Y, hasChanged is true; once Y is
     * stored, the next status at Y reports false.
     */
    private fun getCurrentZoomStatus(): EVZoomStatus? {
        val googleMap = googleMap ?: return null

        currentZoom = googleMap.cameraPosition.zoom
        val zoomLevel = EVZoomStatus.EVMapZoomLevel.fromZoom(googleMap.cameraPosition.zoom)
        val zoomLevelHasChanged = currentZoomLevel != zoomLevel
        return EVZoomStatus(
            EVChargingMapCameraModel(googleMap.projection.visibleRegion.latLngBounds),
            zoomLevel,
            zoomLevelHasChanged
        )
    }

    /**
     * The promise is registered first and then notified with the current status, so a new observer
     * starts with the present camera state instead of waiting for the next move.
     */
    private fun observeZoomStatus(key: ObserverKey): Promise<EVZoomStatus, Throwable, Any?> {
        return Promise<EVZoomStatus, Throwable, Any?>().also { newPromise ->
            observers[key] = newPromise
            getCurrentZoomStatus()?.also { zoomStatus ->
                newPromise.notify(zoomStatus)
            }
        }
    }

    /**
     * Returns the map to mode none when the mini card closes.
     */
    private fun onEVChargingMiniCardDismiss() {
        setMapModeDelegate(MapViewModel.MapMotionState.MapMode.none)
        // Paired with the forceHide in showRennoFenMiniCard, so the empty-map dialog may show again
        // once the mini card closes.
        emptyMapDialogEVC.disableForceHide()
    }

    private fun stopPreviousJobs() {
        addOrUpdateEVChargingStationJob?.cancel()
        addOrUpdateHomeStationJob?.cancel()
        restrictedLocationUpdateJob?.cancel()
        restrictedLocalClusterJob?.cancel()
        restrictedClusterUpdateJob?.cancel()
    }
    /**
     * Statuses are built and sent before currentZoomLevel is updated, so each observer sees
     * whether the level differs from the previous broadcast.
     */
    private fun refreshZoomStatus() {
        getCurrentZoomStatus()?.also { zoomStatus ->
            Logger.verbose("[EVMarker] notifying zoom status " + zoomStatus.zoomLevel)
            observers.values.forEach { promise ->
                promise.notify(zoomStatus)
            }
            currentZoomLevel = zoomStatus.zoomLevel
        }
    }

    /**
     * The cancellation stops every child of the use case's viewModelScope, not only earlier
     * charger collectors. It must come before the two launches below, or it would cancel them too.
     */
    private fun showRennoFenMiniCard(evIdentifier: EVIdentifier) {
        Logger.verbose("MultipleStationSelectionComponent")
        val viewModel = rennoFenChargingMapViewModel.viewModelUseCase
        // Drop any station loading still running for a previously shown mini card
        viewModel.viewModelScope.coroutineContext[Job]?.children?.forEach { it.cancel() }
        viewModel.viewModelScope.launch {
            EventHolder.collectChargerFlow(viewModel.repository, evIdentifier)
        }
        viewModel.viewModelScope.launch {
            EventHolder.collectStatusFlow(viewModel.repository)
        }
        // The map switches to mini card mode, and the empty-map dialog is held hidden until
        // onEVChargingMiniCardDismiss releases it.
        setMapModeDelegate(MapViewModel.MapMotionState.MapMode.rennoFenMiniCard)
        emptyMapDialogEVC.forceHide()
    }

    /**
     * Returns true in every case, which marks the click as handled even when no item matches the
     * marker.
     */
    private fun eVMarkerItemClicked(marker: Marker): Boolean {
        evMarkerPresenter?.getChargingStationFromMarker(marker)?.also { evMarkerItem ->
            doSelectMapPin(evMarkerItem)
            when (evMarkerItem.type) {
                EVMarkerItem.Type.Location -> {
                    setMapModeDelegate(MapViewModel.MapMotionState.MapMode.pointOfInterest)
                    mapInteractionStateMachine?.selectedEVMarkerItemChanged(evMarkerItem)
                }

                EVMarkerItem.Type.Home -> {
                    showRennoFenMiniCard(evMarkerItem.id)
                }

                // A remote cluster zooms the camera to its region and clears any selected
                // location. A cluster without data does nothing.
                EVMarkerItem.Type.RemoteCluster -> {
                    evMarkerItem.evChargingCluster?.let { evChargingCluster ->
                        val mapRegion = evChargingCluster.clusterRegion
                        mapActionsDelegate?.doZoomToRoamingCluster(mapRegion)
                        mapInteractionStateMachine?.deselectEVChargingLocation()
                    }
                }

                // The selection opens only when the cluster type is an EVClusterTree. The second
                // element of each pair is passed on; any other type does nothing.
                EVMarkerItem.Type.LocalCluster -> {
                    evMarkerItem.evChargingCluster?.let { cluster ->
                        // A local cluster's type holds its locations; the selection lists them.
                        val items = cluster.type
                        if(items is EVClusterTree){
                            multipleEVStationSelectionComponent.handle(items.evChargingLocations.map { it.second })
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Returns false when the marker is not a home charger, so that click is not consumed. For a
     * station at latitude 55.6761, the point sent on is 55.6758.
     */
    private fun onRennoFenClicked(marker: Marker): Boolean {
        val selectedStation = evMarkerPresenter?.getHomeChargerStationFromMarker(marker)
        if (selectedStation != null) {
            showRennoFenMiniCard(selectedStation.id)
            val rennoFenMarkerLocation = SimpleLocation(
                selectedStation.location.latitude - ecHomeChargingZoomInLatitudeOffset,
                selectedStation.location.longitude
            )
            // The state machine call and the clearing of the current route happen only when a last
            // device location is known; the mini card opens either way.
            AppContext.lastLocation?.also { currentLocation ->
                mapInteractionStateMachine?.selectedHomeChargerMarker(
                    listOf(
                        rennoFenMarkerLocation,
                        currentLocation
                    )
                )
                mapStateDelegate.currentRoute = null
                mapStateDelegate.currentRoutePolyline?.remove()
                mapStateDelegate.currentRoutePolyline = null
            }
            return true
        }
        return false
    }

    /**
     * Every item's position in the cluster goes to the state machine as one list, and the click is
     * consumed.
     */
    private fun onRestrictedEVClusterClicked(cluster: Cluster<RestrictedEVClusterItem>): Boolean {
        mapInteractionStateMachine?.selectedCluster(cluster.items.map {
            SimpleLocation(it.position.latitude, it.position.longitude)
        })
        return true
    }

    /**
     * Every restricted item is selected and tracked, but only a Location item changes the map mode
     * and the state machine's selection.
     */
    private fun onRestrictedEVMarkerItemClick(item: RestrictedEVClusterItem): Boolean {
        val evMarkerItem = item.evMarkerItem
        doSelectMapPin(evMarkerItem)
        when (evMarkerItem.type) {
            EVMarkerItem.Type.Location -> {
                setMapModeDelegate(MapViewModel.MapMotionState.MapMode.pointOfInterest)
                mapInteractionStateMachine?.selectedEVMarkerItemChanged(evMarkerItem)
            }

            else -> {
            }
        }
        return true
    }

    /**
     * Static entry points for the main-thread halves of the view model's actions and for its
     * listeners. Each one that receives a promise resolves it with Unit after its side effects.
     */
    companion object {
        /**
         * The map's zoom observation, the zoom level check and the onboarding check that enable
         * posts to the main executor once the state machine is initialised.
         */
        @JvmStatic
        fun observeZoomAndOnboarding(viewModel: MapEVChargingViewModel) {
            // Every zoom status sent to this promise, including the immediate one, becomes a
            // bounding box update through dispatchZoomStatusUpdate.
            viewModel.observeZoomStatus(viewModel.observerKey).onMainNotification {
                dispatchZoomStatusUpdate(viewModel, it as EVZoomStatus)
            }
            viewModel.checkMapZoomLevel()
            viewModel.evChargingOnboardingComponent.shouldShowOnboarding()
        }

        /** MapEVChargingMarkerListener 1: a click on a home charger's marker. */
        @JvmStatic
        fun dispatchRennoFenMarkerClick(viewModel: MapEVChargingViewModel, marker: Marker): Boolean =
            viewModel.onRennoFenClicked(marker)

        /** MapEVChargingMarkerListener 0: a click on a charging location's or cluster's marker. */
        @JvmStatic
        fun dispatchEVMarkerItemClick(viewModel: MapEVChargingViewModel, marker: Marker): Boolean =
            viewModel.eVMarkerItemClicked(marker)

        /** The mini card's dismiss callback (ActionHandler kind 21). */
        fun chargingViewModelCallback(viewModel: MapEVChargingViewModel) {
            // Resets the map mode and releases the hold on the empty-map dialog.
            viewModel.onEVChargingMiniCardDismiss()
        }

        /** doSelectMapPin's main-thread step: the click is tracked, the marker selected. */
        @JvmStatic
        fun dispatchDoSelectMapPin(viewModel: MapEVChargingViewModel, evMarkerItem: EVMarkerItem, promise: Promise<Any?, Throwable, Any?>) {
            // The click is tracked before the marker component changes its selection.
            EventDispatcher.sendEvent(AnalyticsTracker.Event.uiClick(ElectricFeature.INSTANCE))
            viewModel.evMarkerComponent.selectMarker(evMarkerItem)
            promise.returnValue(Unit)
        }

        /** doDeselectMapPin's main-thread step. */
        @JvmStatic
        fun dispatchDeselectMapPin(viewModel: MapEVChargingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            // Passing null clears the current selection.
            viewModel.evMarkerComponent.selectMarker(null)
            promise.returnValue(Unit)
        }

        /** hideMapPins' main-thread step. */
        @JvmStatic
        fun dispatchHideMapPins(viewModel: MapEVChargingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            // The marker component is invalidated first, then home markers are hidden and EV and
            // restricted markers cleared.
            viewModel.evMarkerComponent.invalidateMarkers()
            viewModel.evMarkerPresenter?.hideHomeChargingStationsMarkers()
            viewModel.evMarkerPresenter?.clearEVMarkers()
            viewModel.restrictedChargersMarkerPresenter?.clusterManager?.clearItems()
            promise.returnValue(Unit)
        }

        /** showMapPins' main-thread step. */
        @JvmStatic
        fun dispatchShowMapPins(viewModel: MapEVChargingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            // EV location markers are not shown again directly here. Only refreshChargingLocations
            // is requested, while home and restricted markers are asked to show.
            viewModel.evChargingComponent.refreshChargingLocations()
            viewModel.evMarkerPresenter?.showHomeChargingStationMarkers()
            viewModel.restrictedChargersMarkerPresenter?.clusterManager?.showStationMarkers()
            promise.returnValue(Unit)
        }

        /** A new charging locations result reaches the state machine. */
        @JvmStatic
        fun dispatchEVLocationsResult(viewModel: MapEVChargingViewModel, rs: Result<EVChargingLocationsResult, EVChargingLocationsError>) {
            // On failure valueOrNull is null, so the logged count is null.
            Logger.verbose("[EVMarker] New locations: " + rs.valueOrNull?.locations?.size)
            // Only a success reaches the state machine; an error result produces no call.
            if (rs is Result.Success<EVChargingLocationsResult>) {
                val value = rs.value
                viewModel.mapInteractionStateMachine?.newEVChargingLocationsAndClustersList(
                    value.locations,
                    value.clusters,
                    value.isUpdate
                )
            }
        }

        /** The zoom status reaches the charging component as the visible bounding box. */
        @JvmStatic
        fun dispatchZoomStatusUpdate(viewModel: MapEVChargingViewModel, status: EVZoomStatus) {
            // The visibility flag is always passed as true.
            viewModel.evChargingComponent.mapVisibilityUpdated(status.boundingBox, true)
        }

        /** showRennoFenChargingStations' main-thread step: the home chargers are shown. */
        @JvmStatic
        fun dispatchShowRennoFenChargingStations(rennoFenStations: List<RennoFenStation>, viewModel: MapEVChargingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            Logger.verbose("[HomeCharging] new Stations: $rennoFenStations")
            // The whole station list is passed on, and the promise resolves after
            // evaluateHomeChargers returns.
            viewModel.evMarkerComponent.evaluateHomeChargers(rennoFenStations)
            promise.returnValue(Unit)
        }
    }
}
