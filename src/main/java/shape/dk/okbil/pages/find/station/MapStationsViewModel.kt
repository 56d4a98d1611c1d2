/*
 * Drives the station layer of the find map: it turns a station list plus the selected facility
 * filter into map markers, and maps its loading, ready and error states onto the shared map view
 * state. The state machine actions (select, deselect, update, show and hide pins, create a route)
 * are each posted to the main executor and complete a Promise there, so callers can chain on them.
 * configure stores the state machines and mapGotten stores the map and marker manager; before
 * these calls, work that needs them quietly does nothing because every use goes through a safe
 * call. Station lists arrive through setStations or readyWith and feed checkMapZoomLevel, which
 * rebuilds pin icons only when the zoom level derived from the camera changes. Arrival updates
 * from the product location stream move the interaction state machine between arrived and left.
 */
package shape.dk.okbil.pages.find.station

import app.action.EventDispatcher as AnalyticsTracking
import app.action.ElectricFeature
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.bindings.AppContext
import appfeatures.AppFeatureRegistry
import com.google.android.gms.internal.mlkit_vision_barcode.oa_2
import app.common.ObserverKey
import app.common.StateHolder
import app.parking4.AppComponentRegistry
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface
import dk.brarono.okbilistkit.components.models.station.FindStationMapComponentInterface
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okbilistkit.entities.find.MapStationData
import dk.brarono.okbilistkit.features.AppFeature
import dk.brarono.okbilistkit.features.features.FindStationFeature
import dk.brarono.okbilistkit.features.features.FindStationMapFeature
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import featurekit.FeatureHolder
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.logging2.Logger2
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.find.MapChildViewModelProtocol
import shape.dk.okbil.pages.find.MapMarkerManager
import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapEvents
import shape.dk.okbil.pages.find.state_machines.ReadyStationsInterface
import shape.dk.okbil.pages.find.state_machines.StationsActions
import shape.dk.okbil.pages.find.state_machines.WaitForReadyStateMachineEventsInterface
import shape.dk.okbil.pages.find.utilities.appropriatePinImageForStation

/**
 * mapStateDelegate is the shared map state this class writes into: view state, latest zoom level,
 * error label, retry target and the directions button text.
 */
class MapStationsViewModel(private val mapStateDelegate: MapStateDelegateProtocol, private val findStationMapComponent: FindStationMapComponentInterface) : StationsActions, ReadyStationsInterface, MapChildViewModelProtocol<MapFilter.stations>, LifecycleObserver {

    override fun onCameraMove() {
        TODO("Not yet implemented")
    }

    /**
     * Runs on every camera move end, but checkMapZoomLevel does no marker work unless the derived
     * zoom level differs from the stored one.
     */
    override fun onCameraMoved() {
        checkMapZoomLevel()
    }

    /**
     * Resolved once in init from the app feature registry; onPause is its only other use here.
     */
    private var findStationMapFeature: FeatureHolder<FindStationMapFeature>
    /**
     * Filter used to pick pin images; it starts as fuel and is replaced by setStations and
     * setMapFilterType.
     */
    private var selectedStationFacility: StationFacility = StationFacility.fuel;

    /**
     * Stays null until configure; until then every notification to it is skipped by the safe
     * calls.
     */
    private var mapInteractionStateMachine: MapEvents? = null

    /**
     * Key under which setupObserving looks up the arrival status promise in the state holder.
     */
    private val stationsObserverKey: ObserverKey = ObserverKey()

    private var waitForReadyStateMachine: WaitForReadyStateMachineEventsInterface? = null;
    private var googleMap: GoogleMap? = null

    /**
     * The list read by checkMapZoomLevel and by route creation; setStations replaces it with a new
     * ArrayList, so later changes to the caller's list do not reach it.
     */
    var stations: ArrayList<@JvmSuppressWildcards StationProtocol>? = ArrayList<StationProtocol>();

    private var mapActionsDelegate: MapActions? = null

    /**
     * Starts at loading; once configure registers its callback, each change calls
     * evaluateDataState. ObservableField only notifies when the new value differs, so setting the
     * same state twice runs the evaluation once.
     */
    private val findMapStationsReadyState = ObservableField<MapViewModel.FindMapStationsReadyState>(MapViewModel.FindMapStationsReadyState.loading)


    /**
     * Rasterizes a drawable at its intrinsic size into an ARGB_8888 bitmap. Returns null when the
     * resource cannot be loaded, so getBitmapDescriptor falls back to BitmapDescriptorFactory.fromResource. The intrinsic width
     * and height must be positive; Bitmap.createBitmap throws IllegalArgumentException otherwise.
     */
    private fun bitmapDescriptorFromVector(context: Context, @DrawableRes vectorDrawableResourceId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId) ?: return null
        // The bounds must be set before drawing, because a drawable with empty bounds draws
        // nothing into the bitmap.
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Built in init as a lambda that forwards to onStationMarkerClickedBody; mapGotten attaches it
     * to the station marker collection.
     */
    private val onStationMarkerClicked: OnMarkerClickListener

    private var markerManager: MapMarkerManager? = null

    init {
        // Each cast in this chain must match, or constructing the view model throws
        // ClassCastException.
        findStationMapFeature = ((AppFeatureRegistry.appFeature.value.get() as AppFeature).findStation.get() as FindStationFeature).map as FeatureHolder<FindStationMapFeature>;

        onStationMarkerClicked = OnMarkerClickListener { marker -> onStationMarkerClickedBody(marker) }
    }

    /**
     * Logs on the calling thread, then moves to the main executor, because setting the ready state
     * triggers view state changes.
     */
    override fun errorLoadingStations() {

        Logger2.AutoStartLogger.debug("[WaitForReadyStateMachine] ready errorLoadingStations")
        ComponentKit.getMainExecutor().execute {
            errorLoadingStationsBody()
        }
    }

    /**
     * The exception is not inspected; it only tells the wait-for-ready machine that stations are
     * unavailable, and does nothing before configure.
     */
    fun errorLoadingStations(error: Exception) {
        if (waitForReadyStateMachine != null) {
            waitForReadyStateMachine!!.stationsNotAvailable()
        }
    }

    override fun evaluateDataState() {
        Logger2.AutoStartLogger.verbose(findMapStationsReadyState.get().toString())

        // A null state falls into the else branch and leaves the view state as it is.
        when (findMapStationsReadyState.get()) {
            MapViewModel.FindMapStationsReadyState.loading -> mapStateDelegate.viewState.set(MapViewModel.State.LOADING)
            MapViewModel.FindMapStationsReadyState.ready -> mapStateDelegate.viewState.set(MapViewModel.State.CONTENT)
            MapViewModel.FindMapStationsReadyState.error -> {
                // The retry target and error label are set before ERROR, so the error view shows
                // with both in place and its retry reloads stations.
                mapStateDelegate.tryAgainClickedListenerType = MapViewModel.TryAgainClickedListenerType.stations
                val errorViewDescriptionLabel = mapStateDelegate.errorViewDescriptionLabel
                okio.a_2.l(CustomApplication.Companion, R.string.FIND_STATION_LIST_STATIONS_ERROR, errorViewDescriptionLabel)
                mapStateDelegate.viewState.set(MapViewModel.State.ERROR)
            }
            else -> {}
        }
    }

    /**
     * If the manager has no stationMarkers collection, no click listener is attached and station
     * taps never reach onStationMarkerClickedBody.
     */
    fun mapGotten(googleMap: GoogleMap, mapMarkerManager: MapMarkerManager) {
        this.googleMap = googleMap
        markerManager = mapMarkerManager
        mapMarkerManager.stationMarkers?.setOnMarkerClickListener(onStationMarkerClicked)
    }

    override fun configure(mapActionsDelegate: MapActions, waitForReadyStateMachine: WaitForReadyStateMachineEventsInterface, mapInteractionStateMachine: MapEvents) {

        this.mapActionsDelegate = mapActionsDelegate

        this.waitForReadyStateMachine = waitForReadyStateMachine
        this.mapInteractionStateMachine = mapInteractionStateMachine
        // Each call to configure adds another callback, and each registered callback runs
        // evaluateDataState once per state change.
        findMapStationsReadyState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                evaluateDataState()
            }
        })
    }

    /**
     * Nothing happens while the map or its camera position is missing, or while stations is null
     * or empty.
     */
    override fun checkMapZoomLevel() {
        googleMap?.cameraPosition?.let { position ->
            val cameraZoomLevel: Float = position.zoom
            val list: List<StationProtocol>? = stations
            if (!list.isNullOrEmpty()) {
                val zoomLevel = oa_2.b(cameraZoomLevel)
                // Compares against the level stored on the delegate. Example: zooming from level A
                // to level A again changes nothing, while a move to level B redraws all pins.
                val shouldChangePins: Boolean = zoomLevel != mapStateDelegate.latestMapZoomLevel
                if (shouldChangePins) {
                    // Stored before the pins are chosen so appropriatePinImageForStation receives
                    // the new level.
                    mapStateDelegate.latestMapZoomLevel = zoomLevel
                    val stationToPinMap: HashMap<StationProtocol, Int> = HashMap()
                    val pinToBitmapDescriptorMap: HashMap<Int, BitmapDescriptor?> = HashMap()
                    // Example: 40 stations whose images reduce to 3 distinct drawable ids lead to
                    // only 3 bitmap descriptors being built below.
                    val setOfPins = list.map { station ->
                        val markerManager: MapMarkerManager? = markerManager;
                        // The current selection state is passed so a selected pin keeps its
                        // selected image after the zoom change.
                        val pinImage = appropriatePinImageForStation(station, this.selectedStationFacility, mapStateDelegate.latestMapZoomLevel, (markerManager?.isStationMarkerSelected(station) ?: false))
                        stationToPinMap[station] = pinImage;
                        pinImage
                    }.toSet()
                    setOfPins.map { pin ->
                        pinToBitmapDescriptorMap[pin] = getBitmapDescriptor(pin);
                    }
                    // Stale markers are removed first, then markers for the current list are
                    // updated or added with the shared descriptors.
                    markerManager?.removeMarkersNotInStations(list);
                    markerManager?.updateOrAddMarkersInStations(list, pinToBitmapDescriptorMap, stationToPinMap)
                }
            }
        }
    }


    /**
     * Returns at once; the promise completes with Unit on the main executor, whether or not a
     * marker was found for the station.
     */
    override fun doSelectMapPin(station: StationProtocol): Promise<Any?, Throwable, Any?> {
        Logger2.AutoStartLogger.debug("FindStationMapViewModel [MapAction] doSelectMapPin " + station.id)
        val promise = Promise<Any?, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute {
            doSelectMapPinBody(station, promise)
        }
        return promise
    }

    override fun doDeselectMapPin(station: StationProtocol): Promise<Any?, Throwable, Any?> {
        Logger2.AutoStartLogger.debug("FindStationMapViewModel [MapAction] doDeselectMapPin " + station.id)
        val promise = Promise<Any?, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute {
            doDeselectMapPinBody(station, promise)
        }
        return promise
    }

    /**
     * The promise completes with Unit after the body runs, even when no stations were available.
     */
    override fun doCreateRouteToNearestFuelStation(): Promise<Any?, Throwable, Any?> {
        Logger2.AutoStartLogger.verbose("FindStationMapViewModel [MapAction] doShowCollapsedInfoCard");
        val promise = Promise<Any?, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute {
            doCreateRouteToNearestFuelStationBody()
            promise.returnValue(Unit);
        }
        return promise
    }

    override fun hideMapPins(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute {
            hideMapPinsBody(promise)
        }
        return promise
    }

    /**
     * Stores the filter and a copy of the list, then tells the state machines. An empty list only
     * reports stations as unavailable; the null branch cannot occur right after this assignment.
     */
    fun setStations(stations: List<StationProtocol>, filter: StationFacility) {
        Logger2.AutoStartLogger.debug("[StationsKit]  " + stations.size + " " + filter)
        selectedStationFacility = filter
        this.stations = ArrayList<StationProtocol>(stations)

        when (this.stations?.isEmpty()) {
            true -> waitForReadyStateMachine?.stationsNotAvailable()
            false -> {
                //Change state through state machine
                mapInteractionStateMachine?.newStationList(this.stations!!, filter);
                waitForReadyStateMachine?.stationsAvailable(this.stations!!)
            }
            null -> {}
        }
    }

    override fun doUpdateMapPins(stations: List<StationProtocol>, filter: StationFacility): Promise<Any?, Throwable, Any?> {

        // Used only for the log line. Example: 10 stations, 3 of which list the ev facility, log
        // stationsWithEv: 3.
        val stationsWithEvs: Int =
            if (stations.isEmpty()) {
                0;
            } else {
                stations.filter { it.facilities.contains(StationFacility.ev) }
                    .count()
            }

        Logger2.AutoStartLogger.verbose("[EVxStation] [MapAction] stations: ${stations.size} filter: $filter, stationsWithEv: $stationsWithEvs");

        val promise = Promise<Any?, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute {
            doUpdateMapPinsBody(stations, filter, promise)
        }
        return promise
    }

    /**
     * Hops to the main executor because the ready state it sets drives view state through
     * evaluateDataState.
     */
    override fun mapLoadedAndReadyForDisplayingStations() {
        Logger2.AutoStartLogger.debug("[WaitForReadyStateMachine] ready mapLoadedAndReadyForDisplayingStations")
        ComponentKit.getMainExecutor().execute {
            mapLoadedAndReadyForDisplayingStationsBody()
        }
    }

    override fun showMapPins(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute {
            showMapPinsBody(promise)
        }
        return promise
    }

    /**
     * Looks up the arrival status promise from the product location stream under
     * stationsObserverKey; each main-thread notification goes to setupObservingBody. The cast
     * throws if the registry holds another component type.
     */
    override fun setupObserving() {
        val stateHolder = (AppComponentRegistry.lazyProductLocationStatus.value as ProductLocationStatusComponentInterface).stream
        val promise = StateHolder.lookupPromise(stateHolder, stationsObserverKey)
        promise.onMainNotification(::setupObservingBody)
    }

    /**
     * Switches the map into station mode, hides the favourite parking button and sets the
     * directions button text for the facility.
     */
    override fun setMapFilterType(stationFilter: MapFilter.stations) {
        Logger2.AutoStartLogger.verbose(stationFilter.facility.toString());

        mapInteractionStateMachine?.stationModeEnabled()

        selectedStationFacility = stationFilter.facility;
        mapStateDelegate.showFavouriteParkingButton.set(false);
        when (selectedStationFacility) {
            StationFacility.fuel -> mapStateDelegate.jalvoRioButtonState.jalvoRioButtonText.set(R.string.smart_directions_find_fuel)
            StationFacility.adBlue -> mapStateDelegate.jalvoRioButtonState.jalvoRioButtonText.set(R.string.smart_directions_find_adblue)
            // Truck reuses the fuel text; facilities not listed leave the previous text unchanged.
            StationFacility.truck -> mapStateDelegate.jalvoRioButtonState.jalvoRioButtonText.set(R.string.smart_directions_find_fuel)
            StationFacility.changingTable -> mapStateDelegate.jalvoRioButtonState.jalvoRioButtonText.set(R.string.smart_directions_find_changing_table)
            StationFacility.wash -> mapStateDelegate.jalvoRioButtonState.jalvoRioButtonText.set(R.string.smart_directions_find_wash)
            StationFacility.shop -> mapStateDelegate.jalvoRioButtonState.jalvoRioButtonText.set(R.string.smart_directions_find_shop)
            else -> {}
        }
        // This redraws pins only if the zoom level also changed, so a filter change at the same
        // zoom does not repaint markers here.
        checkMapZoomLevel()
    }

    override fun readyWith(stationsData: MapStationData) {
        Logger2.AutoStartLogger.debug("[WaitForReadyStateMachine] ready stationsData")
        // The companion's postStationData runs on the main executor and hands the sorted stations
        // to the interaction machine.
        ComponentKit.getMainExecutor().execute { postStationData(this, stationsData) }
    }

    //Main thread

    private fun mapLoadedAndReadyForDisplayingStationsBody() {
        findMapStationsReadyState.set(MapViewModel.FindMapStationsReadyState.ready);
    }

    private fun setupObservingBody(status: ProductArrivalStatus) {
        // For several stations or locations, only the first counts as arrived; an empty list sends
        // nothing at all. Any other status reports the station as left.
        when (status) {
            is ProductArrivalStatus.atStation -> mapInteractionStateMachine?.arrivedAtStation(status.station)
            is ProductArrivalStatus.atMegaStation -> mapInteractionStateMachine?.arrivedAtStation(status.station)
            is ProductArrivalStatus.atMultipleStations -> status.stations.firstOrNull()?.let {
                mapInteractionStateMachine?.arrivedAtStation(it)
            }
            is ProductArrivalStatus.atMultipleLocations -> status.stations.firstOrNull()?.let {
                mapInteractionStateMachine?.arrivedAtStation(it)
            }
            else -> mapInteractionStateMachine?.leftStation()
        }
    }

    /**
     * Uses the filter passed in rather than selectedStationFacility, and does not store
     * stationList into stations.
     */
    private fun doUpdateMapPinsBody(stationList: List<StationProtocol>, inStationsFilter: StationFacility, promise: Promise<Any?, Throwable, Any?>) {

        // Nothing to update until the map has been set
        if (googleMap == null) {
            // The promise still completes so chained state machine steps are not left waiting.
            promise.returnValue(Unit);
            return;
        }

        //StationProtocol -> drawableId
        val stationToPinMap: HashMap<StationProtocol, Int> = HashMap()
        val pins = stationList.map {
            val pinImage = appropriatePinImageForStation(it, inStationsFilter, mapStateDelegate.latestMapZoomLevel, (markerManager?.isStationMarkerSelected(it) ?: false))
            stationToPinMap[it] = pinImage;
            pinImage
        }.distinct()

        //drawableId-> BitmapDescriptor
        val pinToBitmapDescriptorMap: HashMap<Int, BitmapDescriptor?> = HashMap()
        for (pin in pins) {
            pinToBitmapDescriptorMap[pin] = getBitmapDescriptor(pin)
        }

        markerManager?.removeMarkersNotInStations(stationList)
        markerManager?.updateOrAddMarkersInStations(stationList, pinToBitmapDescriptorMap, stationToPinMap)
        promise.returnValue(Unit);
    }

    /**
     * Prefers rasterizing the drawable; fromResource is used only when the drawable could not be
     * loaded.
     */
    private fun getBitmapDescriptor(@DrawableRes icon: Int): BitmapDescriptor? {
        return bitmapDescriptorFromVector(AppContext.get(), icon) ?: BitmapDescriptorFactory.fromResource(icon);
    }

    private fun hideMapPinsBody(promise: Promise<Any?, Throwable, Any?>) {
        markerManager?.hideStationMarkers()
        promise.returnValue(Unit);
    }

    private fun showMapPinsBody(promise: Promise<Any?, Throwable, Any?>) {
        markerManager?.showStationMarkers()
        promise.returnValue(Unit);
    }

    /**
     * Sends the analytics click event before touching the marker, so it is sent even when no
     * marker exists for the station.
     */
    private fun doSelectMapPinBody(station: StationProtocol, promise: Promise<Any?, Throwable, Any?>) {

        AnalyticsTracking.sendEvent(AnalyticsTracker.Event.uiClick(ElectricFeature.INSTANCE))


        val marker = markerManager?.getMarkerFromStation(station)
        marker?.let { m ->

            m.setIcon(getBitmapDescriptor(appropriatePinImageForStation(station, selectedStationFacility, mapStateDelegate.latestMapZoomLevel, true)))
            // Remembered as the previous marker so a later deselect can find it without looking up
            // the station again.
            markerManager?.setPreviousStationMarker(m);
            // A higher z-index draws the selected pin above overlapping neighbours.
            m.zIndex = m.zIndex + 1
        }

        promise.returnValue(Unit);
    }

    /**
     * Acts on the stored previous marker, not on the station's own marker; the station only picks
     * the icon and names the marker to remove. With no previous marker, only the promise
     * completes.
     */
    private fun doDeselectMapPinBody(station: StationProtocol, promise: Promise<Any?, Throwable, Any?>) {

        markerManager?.getPreviousStationMarker()?.let { selectedMarker: Marker ->
            markerManager?.run {

                // A hidden marker is removed instead of restored
                val keepMarker = selectedMarker.isVisible

                if (keepMarker) {
                    selectedMarker.setIcon(getBitmapDescriptor(appropriatePinImageForStation(station, selectedStationFacility, mapStateDelegate.latestMapZoomLevel, false)))
                    // Undoes the +1 applied to the z-index in doSelectMapPinBody, so a
                    // select/deselect pair leaves it unchanged.
                    selectedMarker.zIndex = selectedMarker.zIndex - 1
                } else {
                    removeStationMarker(station, selectedMarker)
                }
                // Cleared so a second deselect finds nothing and leaves markers alone.
                setPreviousStationMarker(null);
            }
        }
        promise.returnValue(Unit);
    }

    private fun doCreateRouteToNearestFuelStationBody() {
        val list = stations
        // Selects the first entry of stations, so the result depends on the order the list was
        // stored in.
        if (!list.isNullOrEmpty()) {
            mapInteractionStateMachine?.run {
                selectedStationChanged(list.get(0))
            }
        } else {
            waitForReadyStateMachine?.stationsNotAvailable()
        }
    }

    private fun errorLoadingStationsBody() {
        findMapStationsReadyState.set(MapViewModel.FindMapStationsReadyState.error);
    }

    override fun onCameraIdle() {
        // When the delegate's marker-click flag is set, it is cleared and this one idle event
        // skips the pin check.
        if (mapStateDelegate.onMarkerClicked) {
            mapStateDelegate.onMarkerClicked = false;
            return;
        }

        checkMapZoomLevel()
    }


    override fun onMapClick() {
        Logger2.AutoStartLogger.verbose("[MapInteraction] onMapClickListener")
        // A tap on empty map deselects through the state machine, which then drives
        // doDeselectMapPin.
        mapInteractionStateMachine?.deselectStation()
    }

    override fun onMapTap() {
    }

    /**
     * Returning true keeps the map from applying its default marker click behaviour of moving the
     * camera and opening an info window; a marker with no station only logs.
     */
    private fun onStationMarkerClickedBody(marker: Marker): Boolean {
        Logger2.AutoStartLogger.verbose("[onMarkerClick] station")
        val station = markerManager?.getStationFromMarker(marker)

        Logger2.AutoStartLogger.verbose("[FindStationMapViewModel] [onMarkerClick] " + station)

        station?.let {
            //Inform the state machine of state change, please.
            Logger2.AutoStartLogger.verbose("[FindStationMapViewModel] [onMarkerClick] " + station + " selectedStationChanged")
            mapInteractionStateMachine?.selectedStationChanged(it)
        }

        // The click is always consumed
        return true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        this.findStationMapFeature.update { }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
    }

    /**
     * Static entry points that forward straight to the private bodies; none of them switches
     * threads, so callers must already be on the main thread.
     */
    companion object {
        /** The ready station data, shown on the main thread for the selected filter. */
        @JvmStatic
        fun postStationData(viewModel: MapStationsViewModel, stationsData: MapStationData) {
            // A parking filter still delivers the station list, using the fuel facility; other
            // filter kinds ignore the data.
            val mapType = viewModel.mapStateDelegate.selectedFilter;
            when (mapType) {
                is MapFilter.stations -> viewModel.mapInteractionStateMachine?.newStationList(ArrayList(stationsData.sortedStations), mapType.facility)
                is MapFilter.parking -> viewModel.mapInteractionStateMachine?.newStationList(ArrayList(stationsData.sortedStations), StationFacility.fuel)
                else -> {}
            }
        }

        /** The arrival status observer's callback. */
        @JvmStatic
        fun postArrivalStatus(viewModel: MapStationsViewModel, status: ProductArrivalStatus) {
            viewModel.setupObservingBody(status)
        }

        /** A station marker's click, as every marker manager's click handler runs it. */
        @JvmStatic
        fun postStationMarkerClicked(viewModel: MapStationsViewModel, marker: Marker): Boolean =
            viewModel.onStationMarkerClickedBody(marker)

        /** The stations failed to load: the ready state becomes error (MapStationsViewModelRunnable 0). */
        @JvmStatic
        fun postErrorLoadingStations(viewModel: MapStationsViewModel) {
            viewModel.errorLoadingStationsBody()
        }

        /** The route to the nearest fuel station (MapStationsViewModelRunnable 1). */
        @JvmStatic
        fun postCreateRouteToNearestFuelStation(viewModel: MapStationsViewModel) {
            viewModel.doCreateRouteToNearestFuelStationBody()
        }

        /** The map is ready for the stations (MapStationsViewModelRunnable's other kinds). */
        @JvmStatic
        fun postMapReadyState(viewModel: MapStationsViewModel) {
            viewModel.mapLoadedAndReadyForDisplayingStationsBody()
        }

        /** MapStationsPromiseRunnable 0. */
        @JvmStatic
        fun postHideMapPins(viewModel: MapStationsViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.hideMapPinsBody(promise)
        }

        /** MapStationsPromiseRunnable's other kinds. */
        @JvmStatic
        fun postShowMapPins(viewModel: MapStationsViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.showMapPinsBody(promise)
        }

        /** MapStationsPromiseTask 0. */
        @JvmStatic
        fun postSelectMapPin(viewModel: MapStationsViewModel, promise: Promise<Any?, Throwable, Any?>, station: StationProtocol) {
            viewModel.doSelectMapPinBody(station, promise)
        }

        /** MapStationsPromiseTask 1. */
        @JvmStatic
        fun postDeselectMapPin(viewModel: MapStationsViewModel, promise: Promise<Any?, Throwable, Any?>, station: StationProtocol) {
            viewModel.doDeselectMapPinBody(station, promise)
        }
    }
}
