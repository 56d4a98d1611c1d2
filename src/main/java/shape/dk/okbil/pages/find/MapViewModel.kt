package shape.dk.okbil.pages.find

import android.graphics.Rect
import android.view.View
import app.action.EventDispatcher
import app.barcode.EVMapRegion
import app.bindings.AppContext
import app.common.LazyValueHolder
import app.common.ObserverKey
import app.common.StateHolder
import shape.dk.okbil.pages.find.state_machines.ReadyMapInterface
import shape.dk.okbil.pages.find.state_machines.WaitForReadyStateMachine
import android.graphics.Point
import android.view.LayoutInflater
import app.map3.CameraIdleListener
import app.map3.MapClickListener
import com.google.android.gms.internal.mlkit_vision_barcode.oa_2
import com.google.maps.android.collections.GroundOverlayManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerPresenter
import shape.dk.okbil.pages.find.ev_charging.markers.restricted.RestrictedEVMarkerClusterManager
import shape.dk.okbil.pages.find.ev_charging.markers.restricted.RestrictedEVMarkerRenderer
import app.location2.GeoLocation
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.location2.SimpleLocation
import app.logging2.Logger2
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dialogs.DialogFilter
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.map.route.MapRouteComponentInterface
import dk.brarono.okbilistkit.components.models.map.route.MapRouteTransportType
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okbilistkit.entities.map.Route
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import maps.RoutePolyline
import shape.dk.okbil.pages.find.nearby_services.NearbyServices
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesButtonViewModel
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesComponent
import dk.brarono.componentkit3.Component
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesComponentProtocol
import shape.dk.okbil.pages.find.permissions.GPSPermissionRequestViewModel
import shape.dk.okbil.pages.find.permissions.LocationPermissionRequestViewModel
import shape.dk.okbil.pages.find.state_machines.MapParkingVehicle
import shape.dk.okbil.pages.find.utilities.MapHelper
import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponentProtocol
import app.bindings.DebugFeatureFlags
import app.flow3.ComponentGraphAccessor
import app.map.LocationRepository
import app.parking.search.EVSearchViewModel
import coredi.CoreEntryPoint
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfigurationAvailabilityProtocol
import dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository
import dk.brarono.okbilistkit.components.models.location.GPSComponentInterface
import dk.brarono.okbilistkit.components.models.station.FindStationMapComponentInterface
import shape.dk.okbil.pages.find.ev_charging.MapEVChargingViewModel
import shape.dk.okbil.pages.find.ev_charging.availability_toggle.AvailabilityToggleViewModel
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogExternalVisibilityController
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogViewModel
import shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.SearchLocationsAndClustersLoadingViewModel
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerComponentProtocol
import shape.dk.okbil.pages.find.parking.MapParkingViewModel
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachine
import shape.dk.okbil.pages.find.station.MapStationsViewModel
import shape.dk.okbil.pages.multipleevstations.MultipleEVStationSelectionComponentProtocol
import viewmodels.SessionViewModel
import access_groups.DependencyProvider
import android.content.Intent
import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.ObservableBoolean
import animation.ViewIdsProvider
import app.valrinix.PointOfInterestCardViewModel
import dk.brarono.smartdirectionskit.ui.JalvoRioActivity
import dk.ok.android.obrono.R
import navigation.DefaultNavigationTarget
import pointofinterest.PointOfInterestCardPageComponentProtocol
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugActivity
import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationMapViewModel
import shape.dk.okbil.pages.find.parking.popover.JalvaNorAreaCodeViewModel

/**
 * The find map page: holds the map's state (mapStateDelegate), the Google map once it is gotten,
 * and carries out the map actions. Each action returns a promise at once and runs on the main
 * thread; the promise gets its value when the change is made.
 */
class MapViewModel(
    private val tryAgainClickedListener: TryAgainClickedListener?,
    private val mapRouteComponent: MapRouteComponentInterface,
    multipleStationSelectionComponent: MultipleStationSelectionComponentProtocol,
    private val applicationScope: CoroutineScope,
    findMapServices: NearbyServicesComponent.Factory,
    val mapStateDelegate: MapStateDelegateProtocol = MapStateDelegate()
) : MapActions, ReadyMapInterface {

    /**
     * The find page's map: besides the map itself it owns the parking, station and EV charging
     * child view models and the map-interaction state machine they act through. The remaining
     * arguments are kept for the map page's layout.
     */
    constructor(
        rennoFenChargingMapViewModel: SessionViewModel,
        tryAgainClickedListener: TryAgainClickedListener?,
        mapRouteComponent: MapRouteComponentInterface,
        findStationMapComponent: FindStationMapComponentInterface,
        gpsComponent: GPSComponentInterface,
        processIndicatorContainerViewModel: ProcessIndicatorContainerViewModel,
        locationRepository: LocationRepository,
        multipleStationSelectionComponent: MultipleStationSelectionComponentProtocol,
        multipleEVStationSelectionComponent: MultipleEVStationSelectionComponentProtocol,
        roamingFeatureAvailability: DebugFeatureFlags,
        applicationScope: CoroutineScope,
        searchLocationsAndClustersLoadingViewModel: SearchLocationsAndClustersLoadingViewModel,
        availabilityToggleViewModel: AvailabilityToggleViewModel,
        emptyMapDialogViewModel: EmptyMapDialogViewModel,
        emptyMapDialogExternalVisibilityController: EmptyMapDialogExternalVisibilityController,
        evSearchViewModel: EVSearchViewModel,
        roamingAvailabilityComponent: EVChargingRemoteConfigurationAvailabilityProtocol,
        dispatcherProvider: CoroutineDispatcherHolder,
        findMapServices: NearbyServicesComponent.Factory,
        restrictedLocationsLogosRepository: RestrictedLocationsLogosRepository,
        evMarkerComponent: EVMarkerComponentProtocol,
        evChargingComponent: EVChargingComponentProtocol
    ) : this(tryAgainClickedListener, mapRouteComponent, multipleStationSelectionComponent, applicationScope, findMapServices) {
        val appComponent = ComponentGraphAccessor.component()
        this.gpsComponent = gpsComponent
        this.locationRepository = locationRepository
        this.processIndicatorContainerViewModel = processIndicatorContainerViewModel
        this.searchLocationsAndClustersLoadingViewModel = searchLocationsAndClustersLoadingViewModel
        this.availabilityToggleViewModel = availabilityToggleViewModel
        this.emptyMapDialogViewModel = emptyMapDialogViewModel
        this.evSearchViewModel = evSearchViewModel
        this.dispatcherProvider = dispatcherProvider
        this.evChargingComponent = evChargingComponent
        this.restrictedLocationsLogosRepository = restrictedLocationsLogosRepository
        mapParkingViewModel = MapParkingViewModel(
            mapStateDelegate,
            ::setMapMode,
            findStationMapComponent,
            processIndicatorContainerViewModel
        )
        mapStationViewModel = MapStationsViewModel(mapStateDelegate, findStationMapComponent)
        mapEVChargingViewModel = MapEVChargingViewModel(
            rennoFenChargingMapViewModel,
            mapStateDelegate,
            multipleStationSelectionComponent,
            multipleEVStationSelectionComponent,
            ::setMapMode,
            roamingFeatureAvailability,
            appComponent.evMapLatLngBoundProvider.get(),
            emptyMapDialogExternalVisibilityController,
            appComponent.appCoroutineScopeProviderProvider.get(),
            restrictedLocationsLogosRepository,
            evMarkerComponent
        )
        mapInteractionStateMachine = MapInteractionStateMachine(
            this,
            mapParkingViewModel,
            mapStationViewModel,
            mapEVChargingViewModel,
            appComponent.parkingPinStateComponentProvider.get(),
            appComponent.parkingSessionsComponentProvider.get(),
            appComponent.pointOfInterestCardModeComponentProvider.get(),
            appComponent.evChargingLocationMapSelectionStateComponentProvider.get(),
            appComponent.okStationMapSelectionStateComponentProvider.get(),
            appComponent.evChargingMapComponentProvider.get(),
            roamingAvailabilityComponent
        )
        // The map and its state machine take the permission as granted until told; the current one
        // is told at once, as the map's filter may come before the permission's first notification.
        val permission = CoreEntryPoint.entrypoint.locationPermissionComponent().currentPermission
        runReadyWithLocationPermission(this, permission)
        if (permission != LocationPermission.granted) mapInteractionStateMachine.locationPermissionDenied()
        // The child view models report their data and take their actions through both state
        // machines; the wait-for-ready one lets them draw once the map, its filter, the location
        // permission and their data are there.
        waitForReadyStateMachine = WaitForReadyStateMachine(this, mapParkingViewModel, mapStationViewModel, mapEVChargingViewModel)
        mapParkingViewModel.configure(this, waitForReadyStateMachine, mapInteractionStateMachine)
        mapStationViewModel.configure(this, waitForReadyStateMachine, mapInteractionStateMachine)
        mapEVChargingViewModel.configure(this, waitForReadyStateMachine, mapInteractionStateMachine)
        waitForReadyStateMachine.stateMachineReady()
    }

    var gpsComponent: GPSComponentInterface? = null
        private set
    var locationRepository: LocationRepository? = null
        private set
    var processIndicatorContainerViewModel: ProcessIndicatorContainerViewModel? = null
        private set
    var searchLocationsAndClustersLoadingViewModel: SearchLocationsAndClustersLoadingViewModel? = null
        private set
    var availabilityToggleViewModel: AvailabilityToggleViewModel? = null
        private set
    var emptyMapDialogViewModel: EmptyMapDialogViewModel? = null
        private set
    var evSearchViewModel: EVSearchViewModel? = null
        private set
    var dispatcherProvider: CoroutineDispatcherHolder? = null
        private set
    var evChargingComponent: EVChargingComponentProtocol? = null
        private set
    var restrictedLocationsLogosRepository: RestrictedLocationsLogosRepository? = null
        private set

    lateinit var mapParkingViewModel: MapParkingViewModel
        private set
    lateinit var mapStationViewModel: MapStationsViewModel
        private set
    lateinit var mapEVChargingViewModel: MapEVChargingViewModel
        private set
    lateinit var mapInteractionStateMachine: MapInteractionStateMachine
        private set
    lateinit var waitForReadyStateMachine: WaitForReadyStateMachine
        private set

    /** The key the page's observations are held under while it is resumed. */
    private val resumedObserverKey = ObserverKey()

    /**
     * The map fragment's map comes back through mapGotten; the fragment itself is kept for the
     * page.
     */
    var mapFragment: OkSupportMapFragment? = null
        private set

    fun fragmentGotten(fragment: OkSupportMapFragment) {
        mapFragment = fragment
    }

    /**
     * The filter becomes the map's selected filter and goes to the child view model it belongs to.
     */
    fun setMapFilterType(filter: MapFilter) {
        runReadyWithFilter(filter, this)
        waitForReadyStateMachine.mapFilterTypeAvailable(filter)
        when (filter) {
            is MapFilter.parking -> mapParkingViewModel.setMapFilterType(filter)
            is MapFilter.stations -> mapStationViewModel.setMapFilterType(filter)
            is MapFilter.evCharging -> mapEVChargingViewModel.setMapFilterType(filter)
        }
    }

    /**
     * The child state machines call this once they are ready: the map leaves its loading state.
     */
    override fun readyForEvents() {
        mapStateDelegate.viewState.set(State.CONTENT)
    }

    override fun readyWith(mapFilterType: MapFilter) = runReadyWithFilter(mapFilterType, this)

    override fun readyWith(locationPermission: LocationPermission) = runReadyWithLocationPermission(this, locationPermission)

    override fun stateMachineDone() = ComponentKit.getMainExecutor().execute(MapViewModelRunnable(this, 1))

    /**
     * While the find page is resumed: the location permission, GPS and the user's location reach
     * both state machines and the user's marker, the arrival reaches the nearby services button,
     * and the child view models observe what they show.
     */
    fun onResume() {
        val entryPoint = CoreEntryPoint.entrypoint
        entryPoint.locationPermissionComponent().observe(resumedObserverKey).onMainNotification { permission ->
            waitForReadyStateMachine.locationPermissionAvailable(permission)
            MapViewModelCallback(this, 2).invoke(permission)
            MapViewModelCallback(this, 9).invoke(permission)
        }
        gpsComponent?.observeGPSIsEnabled(resumedObserverKey)?.onMainNotification { enabled ->
            waitForReadyStateMachine.gpsStateAvailable(enabled == true)
            MapViewModelCallback(this, 1).invoke(enabled == true)
        }
        StateHolder.lookupPromise(entryPoint.locationComponent().locationObserverInstantStream, resumedObserverKey)
            .onMainNotification { outcome ->
                if (outcome is LocationSuccess) {
                    waitForReadyStateMachine.locationAvailable()
                }
                MapViewModelCallback(this, 7).invoke(outcome)
                MapViewModelCallback(this, 8).invoke(outcome)
            }
        nearbyServicesComponent.configure()
        nearbyServicesComponent.stream.lookupPromise(resumedObserverKey).onMainNotification(MapViewModelCallback(this, 0)::invoke)
        mapModeCalculator.stream.lookupPromise(resumedObserverKey).onMainNotification(MapViewModelCallback(this, 6)::invoke)
        mapParkingViewModel.setupObserving()
        mapStationViewModel.setupObserving()
        mapEVChargingViewModel.setupObserving()
    }

    fun onPause() {
        val entryPoint = CoreEntryPoint.entrypoint
        entryPoint.locationPermissionComponent().stopObserving(resumedObserverKey)
        gpsComponent?.stopObserving(resumedObserverKey)
        entryPoint.locationComponent().locationObserverInstantStream.evict(resumedObserverKey)
        nearbyServicesComponent.stream.evict(resumedObserverKey)
        mapModeCalculator.stream.evict(resumedObserverKey)
        nearbyServicesComponent.tearDown()
    }

    /**
     * An unforced request asks only when the user was never asked before; a forced one asks again.
     * The location prompt's result listener takes Android's answer to the permission component.
     */
    override fun doAskForUserLocationPermission(force: Boolean): Promise<Any?, Throwable, Any?> =
        post { promise ->
            Runnable {
                val permissionComponent = CoreEntryPoint.entrypoint.locationPermissionComponent()
                if (force || !permissionComponent.hasAskedForPermissionBefore()) {
                    locationPermissionRequestViewModel.addLocationPermissionRequest()
                    permissionComponent.requestPermission()
                }
                promise.returnValue(null)
            }
        }

    /**
     * Each state lists the view ids of the map page's state switcher to show.
     */
    enum class State(@IdRes vararg viewId: Int) : ViewIdsProvider {
        LOADING(R.id.find_map_loading), CONTENT(R.id.find_map_content), ERROR(R.id.find_map_error);

        override val viewIds: IntArray = viewId
    }

    enum class TryAgainClickedListenerType {
        stations, parking
    }

    interface TryAgainClickedListener {
        fun tryAgainClicked(listenerType: TryAgainClickedListenerType?)
    }

    enum class FindMapParkingReadyState {
        loading, ready, error
    }

    enum class FindMapStationsReadyState {
        loading, ready, error
    }

    /**
     * What the map shows besides the map itself; the mode says which card or overlay is up.
     */
    open class MapMotionState(val mode: MapMode) {
        /**
         * The map page's motion layout shows each mode's cards and buttons through the constraint
         * set of that mode.
         */
        val constraint: Int
            get() = when (mode) {
                MapMode.initial -> R.id.find_map_mode_initial
                MapMode.none -> R.id.find_map_mode_none
                MapMode.parking -> R.id.find_map_mode_parking
                MapMode.pointOfInterest -> R.id.find_map_mode_point_of_interest
                MapMode.rennoFenMiniCard -> R.id.find_map_mode_renno_fen_mini_card
            }

        enum class MapMode {
            initial, none, parking, pointOfInterest, rennoFenMiniCard
        }

        /**
         * The state the map starts in, before any filter, location or card has moved it.
         */
        class Initial(
            val hasLocationPermission: Boolean,
            val gpsEnabled: Boolean,
            val filter: MapFilter,
            val tracksUser: Boolean,
            val showsInfoCard: Boolean
        ) : MapMotionState(MapMode.initial)
    }

    /**
     * Works out the map's motion state from the mode the map's view models and prompts ask for,
     * the location permission and whether its prompt was answered; each stream update runs on the
     * component's serial queue (its async), one at a time.
     */
    class MapModeCalculator : Component("MapModeCalculator") {
        val stream: LazyValueHolder<MapMotionState> =
            LazyValueHolder(MapMotionState(MapMotionState.MapMode.initial)) { update: () -> Unit -> async(update) }

        private var mode = MapMotionState.MapMode.initial

        /**
         * A card's mode stands as asked. The start mode (initial) keeps the location prompt only
         * while location is not allowed and the prompt not answered; else nothing is over the map
         * (none). Without a mode, the one last asked for is worked out anew.
         */
        fun calculate(mapStateDelegate: MapStateDelegateProtocol, mode: MapMotionState.MapMode = this.mode) {
            this.mode = mode
            val asksForLocation = !mapStateDelegate.locationPermission && !mapStateDelegate.hasAskedForPermissionOnce
            val calculated = if (mode == MapMotionState.MapMode.initial && !asksForLocation) MapMotionState.MapMode.none else mode
            stream.dispatch(MapMotionState(calculated))
        }
    }

    val mapModeCalculator = MapModeCalculator()

    var googleMap: GoogleMap? = null
        private set

    /**
     * The prompt to turn on location services; its buttons hand the current map mode back to
     * setMapMode.
     */
    internal val gpsPermissionRequestViewModel = GPSPermissionRequestViewModel(mapStateDelegate, ::setMapMode)

    /**
     * The prompt to allow location access; like the GPS prompt it hands the map mode back to
     * setMapMode when it is done.
     */
    internal val locationPermissionRequestViewModel = LocationPermissionRequestViewModel(mapStateDelegate, ::setMapMode)

    /**
     * The card of the selected station, charging location or address.
     */
    val pointOfInterestCardViewModel: PointOfInterestCardViewModel by lazy {
        val appComponent = ComponentGraphAccessor.component()
        PointOfInterestCardViewModel(
            DependencyProvider(8).invoke() as PointOfInterestCardPageComponentProtocol,
            appComponent.restrictedLocationsLogosRepositoryProvider.get(),
            appComponent.evChargingLocationsComponentProvider.get(),
            applicationScope
        )
    }

    /**
     * Whether the map follows the user; the GPS button shows it.
     */
    val trackUser = ObservableBoolean(false)

    /**
     * The park-with-area-code card shows while its button is switched on.
     */
    val parkWithAreaCodeFeatureEnabled: ObservableBoolean
        get() = mapStateDelegate.showParkWithAreaCodeButton

    /**
     * Logs each map mode the map page's motion layout has settled in.
     */
    val motionLayoutTransitionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        }

        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            Logger2.AutoStartLogger.debug("[MapViewModel] [MapMode] shown: ${mapStateDelegate.mapMotionState.get()?.mode}")
        }

        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
        }
    }

    /**
     * The nearby services of the station the user is at; a press on the button hands them to
     * multiple-station selection.
     */
    val nearbyServicesComponent: NearbyServicesComponentProtocol = findMapServices.create(multipleStationSelectionComponent)

    val nearbyServicesButtonViewModel = NearbyServicesButtonViewModel(nearbyServicesComponent::onNearbyServicesPressed)

    private var showsUserLocation: Boolean = false
    private var tracksUser: Boolean = false
    private var userLocationMarker: Marker? = null
    private var searchedLocationMarker: Marker? = null

    fun mapGotten(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The child view models draw on the map through one marker manager (the stations', the
        // parking vehicles' and areas', the EV chargers' collections) and the parking's shape
        // managers; the restricted EV chargers are clustered on it.
        // The views it inflates (the EV markers' Material cards) take the map fragment's theme.
        val context = mapFragment?.context ?: AppContext.getContext()
        val inflater = LayoutInflater.from(context)
        val markerManager = MapMarkerManager(context, googleMap)
        mapStationViewModel.mapGotten(googleMap, markerManager)
        mapParkingViewModel.mapGotten(googleMap, markerManager, PolylineManager(googleMap), PolygonManager(googleMap), GroundOverlayManager(googleMap))
        val logos = restrictedLocationsLogosRepository
        if (logos != null) {
            val clusterManager = RestrictedEVMarkerClusterManager(context, inflater, mapStateDelegate, googleMap, markerManager, logos)
            val renderer = RestrictedEVMarkerRenderer(context, inflater, googleMap, mapStateDelegate, clusterManager, logos)
            clusterManager.renderer = renderer
            mapEVChargingViewModel.mapGotten(googleMap, clusterManager, renderer, EVMarkerPresenter(markerManager, context, inflater, mapStateDelegate))
        }
        // The camera's moves and rest and the taps on the map go to the state machine and the
        // selected filter's child view model.
        val listener = MapViewModelMapListener(this)
        googleMap.setOnCameraMoveStartedListener { reason -> listener.a(reason) }
        googleMap.setOnCameraMoveListener { listener.onCameraMove() }
        googleMap.setOnCameraIdleListener(CameraIdleListener(this, 1))
        googleMap.setOnMapClickListener(MapClickListener(this, 1))
        googleMap.setOnMapLoadedCallback { waitForReadyStateMachine.mapReady() }
        mapFragment?.setUpdateMapAfterUserInterection(object : UpdateMapAfterUserInterection {
            override fun onUpdateMapAfterUserInterection(point: Point) {
                listener.onMapTapListener(googleMap.projection.fromScreenLocation(point))
            }
        })
        mapStateDelegate.userLocation?.also { updateUserLocationMarker(it) }
    }

    /**
     * The map view is gone with its markers and route line; the route itself is kept.
     */
    fun onGoogleMapsDestroyView() {
        googleMap = null
        userLocationMarker = null
        searchedLocationMarker = null
        mapStateDelegate.currentRoutePolyline = null
    }

    fun trackScreenVisit() {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.findStationMap)
    }

    /**
     * The mode goes to the calculator, whose motion state the map shows while it is resumed; the
     * prompts hand the current mode back to have it worked out anew.
     */
    fun setMapMode(mode: MapMotionState.MapMode) {
        Logger2.AutoStartLogger.debug("[MapViewModel] [MapMode] -> $mode")
        mapModeCalculator.calculate(mapStateDelegate, mode)
    }

    fun tryAgainClicked(view: View) {
        tryAgainClickedListener?.tryAgainClicked(mapStateDelegate.tryAgainClickedListenerType)
    }

    fun onTrackUserClicked(view: View) {
        mapInteractionStateMachine.trackUser()
    }

    fun onEVDebugClicked(view: View) {
        val activity = AppContext.currentActivity.get() as BaseActivity
        activity.startActivityForResult(EVChargingDebugActivity.getIntentContext(activity), EVChargingDebugActivity.EV_DEBUG_REQUEST_CODE)
    }

    fun onJalvoRioClicked(view: View) {
        view.context.startActivity(Intent(view.context, JalvoRioActivity::class.java))
    }

    /**
     * The address chosen in smart directions comes back as the result's latitude and longitude
     * extras; the map goes to it as to a clicked address. No result data, no address.
     */
    fun onJalvoRioAddress(data: Intent?) {
        val extras = data ?: return
        if (!extras.hasExtra("latitude") || !extras.hasExtra("longitude")) {
            return
        }
        val address = SimpleLocation(extras.getDoubleExtra("latitude", 0.0), extras.getDoubleExtra("longitude", 0.0))
        mapInteractionStateMachine.userClickedAddress(address)
    }

    /**
     * The favourite locations open in a card over the map; choosing one goes to the parking map.
     */
    fun onFavLocationClicked(view: View) {
        val activity = AppContext.currentActivity.get()!! as BaseActivity
        OKDaldaTraCreator(activity).createDaldaTra(AnyNavigationViewModel(DefaultNavigationTarget))
            .showPopover(FavouriteLocationMapViewModel(mapParkingViewModel), true)
    }

    /**
     * The area code is typed into a card over the map.
     */
    fun parkWithAreaCodeClicked(view: View) {
        val activity = AppContext.currentActivity.get()!! as BaseActivity
        OKDaldaTraCreator(activity).createDaldaTra(AnyNavigationViewModel(DefaultNavigationTarget))
            .showPopover(JalvaNorAreaCodeViewModel(), true)
    }

    fun hidePointOfInterestCard() {
        if (mapStateDelegate.mapMotionState.get()?.mode == MapMotionState.MapMode.pointOfInterest) {
            setMapMode(MapMotionState.MapMode.none)
        }
    }

    fun showSearchedLocationMarker(location: GeoLocation) {
        val googleMap = googleMap ?: return
        searchedLocationMarker?.remove()
        searchedLocationMarker = googleMap.addMarker(MarkerOptions().position(LatLng(location.latitude, location.longitude)))
    }

    override fun zoomToUserCenteredMedium(userLocation: GeoLocation, zoomLevel: Float) {
        val googleMap = googleMap ?: return
        mapStateDelegate.moveWasProgrammatic = true
        applicationScope.launch(Dispatchers.Main) {
            ZoomToUserCenteredMediumZoomer(userLocation, zoomLevel, googleMap)(this)
        }
    }

    fun clearSearchedLocationMarker() {
        searchedLocationMarker?.remove()
        searchedLocationMarker = null
    }

    fun zoomToBoundsWithScreenPadding(
        googleMap: GoogleMap?,
        latLngBounds: LatLngBounds,
        rect: Rect,
        promise: Promise<Any?, Throwable, Any?>
    ) {
        if (googleMap == null) {
            promise.returnValue(null)
            return
        }
        googleMap.setPadding(rect.left, rect.top, rect.right, rect.bottom)
        animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0), promise, googleMap)
    }

    fun zoomToLatLngWithZoomLevel(
        googleMap: GoogleMap?,
        latLng: LatLng,
        promise: Promise<Any?, Throwable, Any?>,
        zoomLevel: Float?
    ) {
        if (googleMap == null) {
            promise.returnValue(null)
            return
        }
        val cameraUpdate = if (zoomLevel == null) {
            CameraUpdateFactory.newLatLng(latLng)
        } else {
            CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)
        }
        animateCamera(cameraUpdate, promise, googleMap)
    }

    /**
     * Map actions: each posts its task on the main thread and hands back the promise it resolves.
     */
    override fun doToggleSearchButton(show: Boolean): Promise<Any?, Throwable, Any?> =
        post { MapViewModelFlagTask(this, show, it, 0) }

    override fun doToggleListButton(show: Boolean): Promise<Any?, Throwable, Any?> =
        post { MapViewModelFlagTask(this, show, it, 1) }

    override fun showEVOnboardingRightButton(show: Boolean): Promise<Any?, Throwable, Any?> =
        post { MapViewModelFlagTask(this, show, it, 2) }

    override fun doDontShowUserLocation(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 0) }

    override fun doTrackUser(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 1) }

    override fun showEVDebugMenu(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 2) }

    override fun dontTrackUser(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 3) }

    override fun enableSearchEVLocationsAndClustersView(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 4) }

    override fun doRemoveRoute(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 5) }

    override fun disableSearchEVLocationsAndClustersView(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 6) }

    override fun doShowUserLocation(withHeading: Boolean): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 7) }

    override fun hideFavoriteLocationsButton(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 8) }

    override fun doHidePointOfInterestInfoCard(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 9) }

    override fun doZoomToDenmarkAndHideInfoCard(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 10) }

    fun hideEVOnboardingRightButton(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 11) }

    override fun hideEVDebugMenu(): Promise<Any?, Throwable, Any?> =
        post { MapViewModelPromiseTask(this, it, 12) }

    override fun doZoomToUserAndVehicles(userLocation: GeoLocation, vehicles: List<MapParkingVehicle>): Promise<Any?, Throwable, Any?> =
        post { MapViewModelListTask(userLocation, vehicles, this, it) }

    override fun doZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCard(
        userLocation: GeoLocation,
        locations: List<GeoLocation>
    ): Promise<Any?, Throwable, Any?> =
        post { MapViewModelListTask(this, userLocation, locations, it, 1) }

    override fun doZoomToClosestLocationsAndKeepUserWithinBounds(
        userLocation: GeoLocation,
        locations: List<GeoLocation>
    ): Promise<Any?, Throwable, Any?> =
        post { MapViewModelListTask(this, userLocation, locations, it, 2) }

    override fun doZoomToClosestLocationsAndKeepUserCentered(
        userLocation: GeoLocation,
        locations: List<GeoLocation>
    ): Promise<Any?, Throwable, Any?> =
        post { MapViewModelListTask(this, userLocation, locations, it, 3) }

    override fun doZoomToVisibleUserCenteredAndSelectedLocationAndShowInfoCard(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise<Any?, Throwable, Any?> =
        post { MapViewModelJobTask(this, userLocation, location, it, 0) }

    override fun doZoomToVisibleUserAndSelectedLocationAndShowInfoCard(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise<Any?, Throwable, Any?> =
        post { MapViewModelJobTask(this, userLocation, location, it, 1) }

    override fun doAdjustRouteIfNeeded(userLocation: GeoLocation, toEndLocation: GeoLocation): Promise<Any?, Throwable, Any?> =
        post { MapViewModelJobTask(this, userLocation, toEndLocation, it, 2) }

    override fun doZoomToVisibleUserAndArrivedSelectedLocation(
        userLocation: GeoLocation,
        location: GeoLocation
    ): Promise<Any?, Throwable, Any?> =
        post { MapViewModelJobTask(userLocation, location, this, it) }

    override fun doAdjustWalkingRouteIfNeeded(userLocation: GeoLocation): Promise<Any?, Throwable, Any?> =
        post { MapViewModelTargetTask(this, userLocation, it, 0) }

    override fun doUpdateUserLocationMarker(userLocation: GeoLocation): Promise<Any?, Throwable, Any?> =
        post { MapViewModelTargetTask(userLocation, this, it) }

    override fun doZoomToLocationAndShowInfoCard(location: GeoLocation): Promise<Any?, Throwable, Any?> =
        post { MapViewModelTargetTask(this, location, it, 2) }

    override fun doZoomToSelectedLocationAndShowInfoCard(location: GeoLocation): Promise<Any?, Throwable, Any?> =
        post { MapViewModelTargetTask(this, location, it, 4) }

    /**
     * The camera centres on the given position, the parking area's centre; the area itself is not read.
     */
    override fun doZoomToCenterParkingArea(parkingArea: ParkingAreaProtocol, position: LatLng): Promise<Any?, Throwable, Any?> =
        post { promise -> Runnable { runZoomToCenterParkingArea(this, position, promise) } }

    override fun doZoomToBounds(bounds: LatLngBounds): Promise<Any?, Throwable, Any?> =
        post { promise -> Runnable { runZoomToBounds(this, bounds, promise) } }

    override fun doZoomToLocations(locations: List<GeoLocation>): Promise<Any?, Throwable, Any?> =
        post { promise -> Runnable { runZoomToLocations(locations, this, promise) } }

    override fun doZoomToRoamingCluster(roamingClusterRegion: EVMapRegion): Promise<Any?, Throwable, Any?> =
        post { promise -> Runnable { runZoomToRoamingCluster(roamingClusterRegion, this, promise) } }

    /**
     * With ignoreZoomLevel the camera only moves to the user and keeps its zoom; otherwise it also
     * zooms to the medium level of zoomToUserCenteredMedium.
     */
    override fun doZoomToUserCentered(userLocation: GeoLocation, ignoreZoomLevel: Boolean): Promise<Any?, Throwable, Any?> =
        post { promise ->
            Runnable {
                val latLng = LatLng(userLocation.latitude, userLocation.longitude)
                val cameraUpdate = if (ignoreZoomLevel) {
                    CameraUpdateFactory.newLatLng(latLng)
                } else {
                    CameraUpdateFactory.newLatLngZoom(latLng, MEDIUM_ZOOM_LEVEL)
                }
                animateCamera(cameraUpdate, promise)
            }
        }

    override fun doZoomToUserCenteredAndSetZoomLevelWithRegardToInfoCard(userLocation: GeoLocation, location: LatLng): Promise<Any?, Throwable, Any?> =
        post { promise ->
            Runnable {
                animateCamera(
                    CameraUpdateFactory.newLatLngBounds(MapHelper.getBoundsUserCenterWithRegardToInfoCard(userLocation, location), BOUNDS_PADDING),
                    promise
                )
            }
        }

    override fun doHideJalvoRioButton(): Promise<Any?, Throwable, Any?> =
        post { promise ->
            Runnable {
                runHideJalvoRioButton(this)
                promise.returnValue(null)
            }
        }

    override fun showFavoriteLocationsButton(): Promise<Any?, Throwable, Any?> =
        post { promise ->
            Runnable {
                mapStateDelegate.showFavouriteParkingButton.set(true)
                promise.returnValue(null)
            }
        }

    override fun showEVOnboardingLeftButton(show: Boolean) {
        ComponentKit.getMainExecutor().execute { mapStateDelegate.showEVOnboardingLeftButton.set(show) }
    }

    override fun showBrameZaButton(show: Boolean) {
        ComponentKit.getMainExecutor().execute { mapStateDelegate.showBrameZaButton.set(show) }
    }

    override fun showLoginView() {
        ComponentKit.getMainExecutor().execute { mapStateDelegate.showLoginView.set(true) }
    }

    override fun doToggleShowParkWithAreaCodeButton(show: Boolean) {
        ComponentKit.getMainExecutor().execute { mapStateDelegate.showParkWithAreaCodeButton.set(show) }
    }

    override fun doZoomUserLocationShowNextPartOfRoute(userLocation: GeoLocation, location: GeoLocation): Promise<Any?, Throwable, Any?> =
        post { promise -> Runnable { onLocationResolved(userLocation, LatLng(location.latitude, location.longitude), this, promise) } }

    override fun doZoomUserLocationShowNextPartOfRoute(userLocation: GeoLocation, vehicle: MapParkingVehicle): Promise<Any?, Throwable, Any?> =
        post { promise -> Runnable { onParkingVehicleResolved(vehicle, this, userLocation, promise) } }

    /**
     * The user and the first kilometre of the drawn route; without a drawn route, the user and
     * the target.
     */
    private fun zoomToUserAndNextPartOfRoute(userLocation: GeoLocation, target: LatLng?, promise: Promise<Any?, Throwable, Any?>) {
        val polyline = mapStateDelegate.currentRoutePolyline?.polyline
        val bounds = if (polyline != null && polyline.points.isNotEmpty()) {
            MapHelper.getBoundsForUserAndNextPartOfRoute(userLocation, polyline)
        } else {
            LatLngBounds.builder().apply {
                include(LatLng(userLocation.latitude, userLocation.longitude))
                target?.also { include(it) }
            }.build()
        }
        animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING), promise)
    }

    /**
     * Checks the device's location settings; settings the user can change bring up the system's
     * dialog over the current activity.
     */
    override fun doCheckLocationSettings(): Promise<Any?, Throwable, Any?> =
        post { promise ->
            Runnable {
                runCheckLocationSettings()
                promise.returnValue(null)
            }
        }

    override fun doAskForGPSEnable(): Promise<Any?, Throwable, Any?> =
        post { promise ->
            Runnable {
                runAskForGPSEnable(this)
                promise.returnValue(null)
            }
        }

    /**
     * Asks for a walking or driving route and draws it in place of the current one. The promise
     * gets its value once the route is drawn, or at once when there is no map; a failed route
     * request leaves the current route and rejects the promise with the request's error.
     */
    override fun doCalculateWalkingRoute(fromLocation: GeoLocation, toEndLocation: GeoLocation): Promise<Any?, Throwable, Any?> =
        calculateRoute(fromLocation, toEndLocation, MapRouteTransportType.walking)

    override fun doCalculateVehicleRoute(fromLocation: GeoLocation, toEndLocation: GeoLocation): Promise<Any?, Throwable, Any?> =
        calculateRoute(fromLocation, toEndLocation, MapRouteTransportType.driving)

    private fun calculateRoute(
        fromLocation: GeoLocation,
        toEndLocation: GeoLocation,
        transportType: MapRouteTransportType
    ): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        mapRouteComponent.route(fromLocation, toEndLocation, transportType)
            .onMainValue { route ->
                drawRoute(route)
                promise.returnValue(null)
            }
            .onMainError { promise.returnError(it) }
        return promise
    }

    private fun drawRoute(route: Route) {
        val delegate = mapStateDelegate
        delegate.currentRoutePolyline?.remove()
        delegate.currentRoutePolyline = null
        delegate.currentRoute = route
        delegate.lastRouteUpdate = Date()
        val googleMap = googleMap ?: return
        val polylineOptions = MapHelper.getPolylineFromRoute(route) ?: return
        delegate.currentRoutePolyline = RoutePolyline(googleMap.addPolyline(polylineOptions))
    }

    /**
     * The info card is the point-of-interest card.
     */
    override fun showInfoCard() {
        setMapMode(MapMotionState.MapMode.pointOfInterest)
    }

    private fun post(task: (Promise<Any?, Throwable, Any?>) -> Runnable): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute(task(promise))
        return promise
    }

    private fun updateUserLocationMarker(userLocation: GeoLocation) {
        val googleMap = googleMap ?: return
        val position = LatLng(userLocation.latitude, userLocation.longitude)
        if (!showsUserLocation) {
            return
        }
        val marker = userLocationMarker
        if (marker == null) {
            userLocationMarker = googleMap.addMarker(
                MarkerOptions().position(position).rotation(userLocation.bearing).flat(true)
            )
        } else {
            marker.position = position
            marker.rotation = userLocation.bearing
        }
        if (tracksUser) {
            animateCamera(CameraUpdateFactory.newLatLng(position))
        }
    }

    /**
     * Animates the camera; the returned promise gets its value when the camera stops, whether it
     * got there or was cancelled, and at once when there is no map yet.
     */
    private fun animateCamera(
        cameraUpdate: CameraUpdate,
        googleMap: GoogleMap? = this.googleMap
    ): Promise<Unit, Throwable, Any?> {
        val done = Promise<Unit, Throwable, Any?>()
        if (googleMap == null) {
            done.returnValue(Unit)
            return done
        }
        mapStateDelegate.moveWasProgrammatic = true
        googleMap.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                done.returnValue(Unit)
            }

            override fun onCancel() {
                done.returnValue(Unit)
            }
        })
        return done
    }

    private fun animateCamera(
        cameraUpdate: CameraUpdate,
        promise: Promise<Any?, Throwable, Any?>,
        googleMap: GoogleMap? = this.googleMap
    ) {
        animateCamera(cameraUpdate, googleMap).onMainValue { promise.returnValue(null) }
    }

    private fun boundsOf(points: List<GeoLocation>): LatLngBounds {
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(LatLng(it.latitude, it.longitude)) }
        return builder.build()
    }

    companion object {
        private const val BOUNDS_PADDING = 120
        private const val MEDIUM_ZOOM_LEVEL = 13f
        private const val LOCATION_SETTINGS_REQUEST_CODE = 0x10c

        @JvmStatic
        fun runZoomToUserAndVehicles(
            userLocation: GeoLocation,
            vehicles: List<MapParkingVehicle>,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            val points = listOf(userLocation) + vehicles.mapNotNull { it.location }
            model.animateCamera(CameraUpdateFactory.newLatLngBounds(model.boundsOf(points), BOUNDS_PADDING), promise)
        }

        @JvmStatic
        fun runZoomToClosestLocationsAndHideInfoCard(
            userLocation: GeoLocation,
            locations: List<GeoLocation>,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            model.hidePointOfInterestCard()
            model.animateCamera(CameraUpdateFactory.newLatLngBounds(model.boundsOf(listOf(userLocation) + locations), BOUNDS_PADDING))
                .onMainValue(DoZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCardResponder(promise)::invoke)
        }

        @JvmStatic
        fun runZoomToClosestLocationsWithinBounds(
            userLocation: GeoLocation,
            locations: List<GeoLocation>,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            model.animateCamera(CameraUpdateFactory.newLatLngBounds(model.boundsOf(listOf(userLocation) + locations), BOUNDS_PADDING))
                .onMainValue(DoZoomToClosestLocationsAndKeepUserWithinBoundsResponder(promise)::invoke)
        }

        /**
         * Each location is mirrored through the user, so the bounds hold all locations with the
         * user at their centre.
         */
        @JvmStatic
        fun runZoomToClosestLocationsAndKeepUserCentered(
            userLocation: GeoLocation,
            locations: List<GeoLocation>,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            val builder = LatLngBounds.builder()
            builder.include(LatLng(userLocation.latitude, userLocation.longitude))
            locations.forEach {
                builder.include(LatLng(it.latitude, it.longitude))
                builder.include(LatLng(2 * userLocation.latitude - it.latitude, 2 * userLocation.longitude - it.longitude))
            }
            model.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), BOUNDS_PADDING))
                .onMainValue(DoZoomToClosestLocationsAndKeepUserCenteredResponder(promise)::invoke)
        }

        @JvmStatic
        fun runToggleSearchButton(model: MapViewModel, show: Boolean, promise: Promise<Any?, Throwable, Any?>) {
            model.mapStateDelegate.showSearchButton.set(show)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runToggleListButton(model: MapViewModel, show: Boolean, promise: Promise<Any?, Throwable, Any?>) {
            model.mapStateDelegate.showListButton.set(show)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runShowEVOnboardingRightButton(model: MapViewModel, show: Boolean, promise: Promise<Any?, Throwable, Any?>) {
            model.mapStateDelegate.showEVOnboardingRightButton.set(show)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runHideEVOnboardingRightButton(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.mapStateDelegate.showEVOnboardingRightButton.set(false)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runShowEVDebugMenu(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.mapStateDelegate.showEVDebugButton.set(true)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runHideEVDebugMenu(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.mapStateDelegate.showEVDebugButton.set(false)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runEnableSearchEVLocationsAndClustersView(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.mapStateDelegate.enableEVLoadingAndAvailabilityViews.set(true)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runDisableSearchEVLocationsAndClustersView(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.mapStateDelegate.enableEVLoadingAndAvailabilityViews.set(false)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runHideFavoriteLocationsButton(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.mapStateDelegate.showFavouriteParkingButton.set(false)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runHidePointOfInterestInfoCard(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.hidePointOfInterestCard()
            promise.returnValue(null)
        }

        @JvmStatic
        fun runShowUserLocation(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.showsUserLocation = true
            model.mapStateDelegate.userLocation?.also { model.updateUserLocationMarker(it) }
            promise.returnValue(null)
        }

        @JvmStatic
        fun runDontShowUserLocation(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.showsUserLocation = false
            model.userLocationMarker?.remove()
            model.userLocationMarker = null
            promise.returnValue(null)
        }

        @JvmStatic
        fun runTrackUser(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.tracksUser = true
            model.trackUser.set(true)
            val userLocation = model.mapStateDelegate.userLocation
            if (userLocation == null) {
                promise.returnValue(null)
                return
            }
            model.animateCamera(CameraUpdateFactory.newLatLng(LatLng(userLocation.latitude, userLocation.longitude)), promise)
        }

        @JvmStatic
        fun runDontTrackUser(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.tracksUser = false
            model.trackUser.set(false)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runRemoveRoute(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            val delegate = model.mapStateDelegate
            delegate.currentRoutePolyline?.remove()
            delegate.currentRoutePolyline = null
            delegate.currentRoute = null
            delegate.lastRouteUpdate = null
            promise.returnValue(null)
        }

        @JvmStatic
        fun runZoomToDenmarkAndHideInfoCard(model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.hidePointOfInterestCard()
            model.animateCamera(CameraUpdateFactory.newLatLngBounds(MapHelper.getBoundsDenmark(), BOUNDS_PADDING), promise)
        }

        private fun GeoLocation.toLatLng(): LatLng = LatLng(latitude, longitude)

        private fun zoomThen(
            model: MapViewModel,
            bounds: LatLngBounds,
            promise: Promise<Any?, Throwable, Any?>,
            showInfoCard: Boolean
        ) {
            model.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING)).onMainValue {
                if (showInfoCard) {
                    model.showInfoCard()
                }
                promise.returnValue(null)
            }
        }

        /**
         * The user stays in the middle, with room below for the info card and the selected
         * location inside the view.
         */
        @JvmStatic
        fun runZoomToVisibleUserCenteredAndSelectedLocation(
            userLocation: GeoLocation,
            location: GeoLocation,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            zoomThen(model, MapHelper.getBoundsUserCenterWithRegardToInfoCard(userLocation, location.toLatLng()), promise, true)
        }

        @JvmStatic
        fun runZoomToVisibleUserAndSelectedLocation(
            userLocation: GeoLocation,
            location: GeoLocation,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            zoomThen(model, model.boundsOf(listOf(userLocation, location)), promise, true)
        }

        @JvmStatic
        fun runZoomToVisibleUserAndArrivedLocation(
            userLocation: GeoLocation,
            location: GeoLocation,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            zoomThen(model, model.boundsOf(listOf(userLocation, location)), promise, false)
        }

        /**
         * A drawn route is trimmed to start at the user while the user is on it; a user who has
         * left it (or a route not drawn) gets a new driving route to the end location.
         */
        @JvmStatic
        fun runAdjustRouteIfNeeded(
            userLocation: GeoLocation,
            toEndLocation: GeoLocation,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            val polyline = model.mapStateDelegate.currentRoutePolyline?.polyline
            if (polyline != null && MapHelper.adjustRouteIfPossible(userLocation, polyline) != null) {
                promise.returnValue(null)
                return
            }
            model.doCalculateVehicleRoute(userLocation, toEndLocation)
                .onMainValue { promise.returnValue(null) }
                .onMainError { promise.returnError(it) }
        }

        /**
         * The walking route is only trimmed to start at the user; nothing is asked anew.
         */
        @JvmStatic
        fun runAdjustWalkingRouteIfNeeded(
            userLocation: GeoLocation,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            model.mapStateDelegate.currentRoutePolyline?.polyline?.also {
                MapHelper.adjustRouteIfPossible(userLocation, it)
            }
            promise.returnValue(null)
        }

        @JvmStatic
        fun runUpdateUserLocationMarker(
            userLocation: GeoLocation,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            model.mapStateDelegate.userLocation = userLocation
            model.updateUserLocationMarker(userLocation)
            promise.returnValue(null)
        }

        @JvmStatic
        fun runZoomToLocationAndShowInfoCard(
            location: GeoLocation,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            model.animateCamera(CameraUpdateFactory.newLatLng(location.toLatLng())).onMainValue {
                model.showInfoCard()
                promise.returnValue(null)
            }
        }

        /**
         * The same camera move and card as runZoomToLocationAndShowInfoCard; the state machines
         * call this one for the station that is selected, and set user tracking themselves.
         */
        @JvmStatic
        fun runZoomToSelectedLocationAndShowInfoCard(
            location: GeoLocation,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            runZoomToLocationAndShowInfoCard(location, model, promise)
        }

        /**
         * The user and the next kilometre of the drawn route, spread to the helper's least span
         * (the tree gives no card height, so no room is kept for a card). Without a drawn route
         * the camera follows the user.
         */
        @JvmStatic
        fun runZoomUserLocationShowNextPartOfRouteWithExtra(
            userLocation: GeoLocation,
            model: MapViewModel,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            val polyline = model.mapStateDelegate.currentRoutePolyline?.polyline
            if (polyline == null || polyline.points.isEmpty()) {
                model.animateCamera(CameraUpdateFactory.newLatLng(userLocation.toLatLng()), promise)
                return
            }
            val bounds = MapHelper.getBoundsForUserAndNextPartOfRouteWithExtraLatLng(userLocation, polyline, 0.0, 1.0)
            zoomThen(model, bounds, promise, false)
        }

        @JvmStatic
        fun runZoomToCenterParkingArea(model: MapViewModel, position: LatLng, promise: Promise<Any?, Throwable, Any?>) {
            model.animateCamera(CameraUpdateFactory.newLatLng(position), promise)
        }

        @JvmStatic
        fun runZoomToBounds(model: MapViewModel, bounds: LatLngBounds, promise: Promise<Any?, Throwable, Any?>) {
            model.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING), promise)
        }

        /**
         * No locations leave the camera where it is.
         */
        @JvmStatic
        fun runZoomToLocations(locations: List<GeoLocation>, model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            if (locations.isEmpty()) {
                promise.returnValue(null)
                return
            }
            model.animateCamera(CameraUpdateFactory.newLatLngBounds(model.boundsOf(locations), BOUNDS_PADDING), promise)
        }

        @JvmStatic
        fun runZoomToRoamingCluster(region: EVMapRegion, model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            val bounds = LatLngBounds(LatLng(region.swLat, region.swLng), LatLng(region.neLat, region.neLng))
            model.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING), promise)
        }

        /**
         * The wait-for-ready state machine's location permission reaches the map: it is kept as the
         * current permission, and only granted counts as having location permission.
         */
        @JvmStatic
        fun runReadyWithLocationPermission(model: MapViewModel, permission: LocationPermission) {
            val delegate = model.mapStateDelegate
            delegate.currentPermission = permission
            delegate.locationPermission = permission == LocationPermission.granted
        }

        /**
         * The wait-for-ready state machine's map filter reaches the map: it becomes the selected
         * filter, in the plain copy and in its Compose-observable twin.
         */
        @JvmStatic
        fun runReadyWithFilter(filter: MapFilter, model: MapViewModel) {
            val delegate = model.mapStateDelegate
            delegate.selectedFilter = filter
            delegate.selectedFilterState.value = filter
        }

        @JvmStatic
        fun runHideJalvoRioButton(model: MapViewModel) {
            model.mapStateDelegate.jalvoRioButtonState.allowJalvoRio.set(false)
        }

        @JvmStatic
        fun onLocationResolved(userLocation: GeoLocation, target: LatLng, model: MapViewModel, promise: Promise<Any?, Throwable, Any?>) {
            model.zoomToUserAndNextPartOfRoute(userLocation, target, promise)
        }

        @JvmStatic
        fun onParkingVehicleResolved(vehicle: MapParkingVehicle, model: MapViewModel, userLocation: GeoLocation, promise: Promise<Any?, Throwable, Any?>) {
            val target = vehicle.location?.let { LatLng(it.latitude, it.longitude) }
            model.zoomToUserAndNextPartOfRoute(userLocation, target, promise)
        }

        @JvmStatic
        fun runAskForGPSEnable(model: MapViewModel) {
            model.gpsPermissionRequestViewModel.addGPSPermissionRequest()
        }

        /**
         * Only the accuracy matters for the check, so the request asks for no update interval.
         * Without a current activity nothing is checked.
         */
        @JvmStatic
        fun runCheckLocationSettings() {
            val activity = AppContext.currentActivity.get() as? BaseActivity ?: return
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0L).build()
            LocationServices.getSettingsClient(activity)
                .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build())
                .addOnFailureListener { exception ->
                    if (exception is ResolvableApiException) {
                        DialogFilter(activity, 1).invoke(exception)
                    }
                }
        }

        /**
         * The result comes back to the host under the location settings request code, as the
         * location observer's own settings dialog does. Failures are logged, not rethrown.
         */
        @JvmStatic
        fun runCheckLocationSettingsResolution(host: BaseActivity, exception: ResolvableApiException) {
            try {
                exception.startResolutionForResult(host, LOCATION_SETTINGS_REQUEST_CODE)
            } catch (e: Exception) {
                Logger2.AutoStartLogger.error(e)
            }
        }

        @JvmStatic
        fun runOnResumeNearbyServices(model: MapViewModel, nearbyServices: NearbyServices) {
            model.nearbyServicesButtonViewModel.nearbyServices = nearbyServices
            // Once arrived, the button shows and its tooltip points it out.
            if (model.nearbyServicesButtonViewModel.isArrived) model.nearbyServicesButtonViewModel.showingNearbyServices()
        }

        @JvmStatic
        fun runGetSelectedFilter(model: MapViewModel): MapFilter = model.mapStateDelegate.selectedFilter

        @JvmStatic
        fun runGetGoogleMap(model: MapViewModel): GoogleMap? = model.googleMap

        /**
         * The camera came to rest: the idle map goes to the child view model of the selected
         * filter, as setMapFilterType hands it the filter.
         */
        /**
         * The wait-for-ready state machine is done: the map leaves its loading state.
         */
        @JvmStatic
        fun runStateMachineDone(model: MapViewModel) {
            model.readyForEvents()
        }

        @JvmStatic
        fun runReadyForEvents(model: MapViewModel) {
            model.readyForEvents()
        }

        /**
         * A tap on the map goes to the state machine at the tapped position, and to the child view
         * model of the selected filter.
         */
        @JvmStatic
        fun runOnMapTap(model: MapViewModel, latLng: LatLng) {
            model.mapInteractionStateMachine.userDidTapMap(SimpleLocation(latLng.latitude, latLng.longitude))
            when (model.mapStateDelegate.selectedFilter) {
                is MapFilter.parking -> model.mapParkingViewModel.onMapTap()
                is MapFilter.stations -> model.mapStationViewModel.onMapTap()
                is MapFilter.evCharging -> model.mapEVChargingViewModel.onMapTap()
            }
        }

        /**
         * Only a move the user's gesture started counts as the user's interaction with the map;
         * the moves the map makes itself (animations) don't.
         */
        @JvmStatic
        fun runOnCameraMoveStarted(model: MapViewModel, reason: Int) {
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                model.mapStateDelegate.moveWasProgrammatic = false
                model.mapInteractionStateMachine.userInteractedWithMap()
            }
        }

        /**
         * The moving camera goes to the child view model of the selected filter: the EV map
         * follows every move, the parking and station maps check the moved camera.
         */
        @JvmStatic
        fun runOnCameraMoveListener(model: MapViewModel) {
            when (model.mapStateDelegate.selectedFilter) {
                is MapFilter.parking -> model.mapParkingViewModel.onCameraMoved()
                is MapFilter.stations -> model.mapStationViewModel.onCameraMoved()
                is MapFilter.evCharging -> model.mapEVChargingViewModel.onCameraMove()
            }
        }

        /**
         * The GPS state seen on resume is kept and goes to the state machine.
         */
        @JvmStatic
        fun runOnResumeGpsState(model: MapViewModel, gpsEnabled: Boolean) {
            model.mapStateDelegate.gpsEnabled = gpsEnabled
            if (gpsEnabled) {
                model.mapInteractionStateMachine.gpsEnabled()
            } else {
                model.mapInteractionStateMachine.gpsDisabled()
            }
        }

        /**
         * The location permission seen on resume is kept, the map mode worked out with it, and it
         * goes to the state machine; only granted counts as having location permission.
         */
        @JvmStatic
        fun runOnResumeLocationPermission(model: MapViewModel, permission: LocationPermission) {
            runReadyWithLocationPermission(model, permission)
            model.mapModeCalculator.calculate(model.mapStateDelegate)
            if (permission == LocationPermission.granted) {
                model.mapInteractionStateMachine.locationPermissionGranted()
            } else {
                model.mapInteractionStateMachine.locationPermissionDenied()
            }
        }

        /**
         * The location, GPS and parking prompts each hand the map mode back when they are done.
         */
        @JvmStatic
        fun runSetMapModeFromLocation(model: MapViewModel, mode: MapMotionState.MapMode) {
            model.setMapMode(mode)
        }

        @JvmStatic
        fun runSetMapModeFromGps(model: MapViewModel, mode: MapMotionState.MapMode) {
            model.setMapMode(mode)
        }

        @JvmStatic
        fun runSetMapModeFromParking(model: MapViewModel, mode: MapMotionState.MapMode) {
            model.setMapMode(mode)
        }

        @JvmStatic
        fun runSetMapMotionState(model: MapViewModel, motionState: MapMotionState) {
            model.mapStateDelegate.mapMotionState.set(motionState)
        }

        /**
         * Each location update goes to the state machine; an update without a location makes the
         * user's location unavailable.
         */
        @JvmStatic
        fun runSetupObservingLocation(model: MapViewModel, outcome: LocationOutcome) {
            if (outcome is LocationSuccess) {
                model.mapStateDelegate.userLocation = outcome.location
                model.mapInteractionStateMachine.userLocationUpdated(outcome.location)
            } else {
                model.mapInteractionStateMachine.userLocationUnavailable()
            }
        }

        /**
         * Each location update moves the user's marker.
         */
        @JvmStatic
        fun runSetupObservingLocationMarker(model: MapViewModel, outcome: LocationOutcome) {
            if (outcome is LocationSuccess) {
                model.mapStateDelegate.userLocation = outcome.location
                model.updateUserLocationMarker(outcome.location)
            }
        }

        /**
         * The map's own location layer draws the user's accuracy radius; it may only be on while
         * location access is granted.
         */
        @JvmStatic
        @android.annotation.SuppressLint("MissingPermission")
        fun runToggleAccuracyRadius(model: MapViewModel, permission: LocationPermission) {
            model.googleMap?.isMyLocationEnabled = permission == LocationPermission.granted
        }

        @JvmStatic
        fun handleCameraIdle(model: MapViewModel) {
            when (model.mapStateDelegate.selectedFilter) {
                is MapFilter.parking -> model.mapParkingViewModel.onCameraIdle()
                is MapFilter.stations -> model.mapStationViewModel.onCameraIdle()
                is MapFilter.evCharging -> {
                    model.mapEVChargingViewModel.onCameraIdle()
                    model.googleMap?.let { model.availabilityToggleViewModel?.onZoomLevelUpdate(oa_2.b(it.cameraPosition.zoom)) }
                }
            }
        }

        /**
         * A tap on the map: like the camera's rest, it goes to the child view model of the
         * selected filter, which reads no position.
         */
        @JvmStatic
        fun handleMapClick(model: MapViewModel, position: LatLng) {
            when (model.mapStateDelegate.selectedFilter) {
                is MapFilter.parking -> model.mapParkingViewModel.onMapClick()
                is MapFilter.stations -> model.mapStationViewModel.onMapClick()
                is MapFilter.evCharging -> model.mapEVChargingViewModel.onMapClick()
            }
        }
    }
}
