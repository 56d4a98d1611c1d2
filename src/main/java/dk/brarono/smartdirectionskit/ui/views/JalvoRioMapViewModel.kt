/*
 * Drives a route-choice map screen: it places point-of-interest markers and a destination marker
 * on a GoogleMap, draws route polylines, fits the camera to them, and fills the bound
 * RouteFormState with hints, colors, subtitle and facility icons for the chosen suggestion.
 * setupAnnotations builds the marker lists from a JalvoRioState and records which item each route
 * marker belongs to in annotationsByPoint. findSelectedAnnotation, setupAppearanceForAnnotations,
 * setupAdjacentPointsOfInterest, refreshAnnotations and adjustRegionIfNeeded then read those items
 * and change them in place. setupMapContent clears the current route lines, then
 * zoomAndDrawIfNeeded fits the camera and hands over to drawMapContent, which adds the new lines.
 * Marker and line work needs the map field set first; while it is null these methods add nothing.
 * The two configure overrides let the class act as picker, by passing the request on to presenter,
 * and as navigation provider, by opening a directions link in another app.
 */
package dk.brarono.smartdirectionskit.ui.views

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.jalvanor.PointOfInterestType
import app.jalvorio.JalvoRioRoute
import app.location2.GeoLocation
import dk.brarono.smartdirectionskit.models.directions_picker.JalvoRioPickerError
import dk.brarono.smartdirectionskit.models.directions_picker.JalvoRioRouteSetupType
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioNavigationError
import picker.ErrorState as PickerErrorState
import picker.SelectedState
import com.google.android.gms.internal.mlkit_vision_barcode.ma_2
import com.google.android.gms.internal.mlkit_vision_barcode.oa_2
import com.google.android.gms.internal.mlkit_vision_barcode.sd
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.smartdirectionskit.entities.JalvoRioRouteSuggestionType
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioNavigationProviderError
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioResumeActionType
import dk.brarono.smartdirectionskit.ui.JalvoRioActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.jalvoRioMap
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.jalvoRioSearch
import app.action.EventDispatcher
import app.compose.CallbackInvoker
import app.animation.FadeAnimation
import app.animation.EndedAnimation
import app.animation.FinishedAnimation
import app.animation.SlideAnimation
import app.animation.TranslateAnimation2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import bindingadapters.SuggestionState
import app.bindingadapters.addAnnotation
import app.bindingadapters.addAnnotations
import app.bindingadapters.totalDistance
import app.common.ObserverKey
import app.location2.RequestId
import app.logging2.Logger2 as Logger
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.GoogleMap
import app.databinding3.BR
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import navigation.NavigationProvider
import app.payment.CardFlowLambda
import picker.PickerProvider
import app.parking.JalvoRioPickerComponent
import dk.brarono.handleable.exception.HandleableException
import picker.PickerState
import app.bindings.AppContext
import regions.RegionAdjustLambda
import app.jalvorio.AdBlueFilter
import app.jalvorio.FacilityPickedState
import app.jalvorio.FacilityStyle
import app.jalvorio.FuelFilter
import app.jalvorio.MapReady
import app.jalvorio.PointOfInterest2
import app.jalvorio.PointOfInterestSuggestion
import app.jalvorio.RouteSuggestionSelected
import app.jalvorio.ShopFilter
import app.jalvorio.JalvoRioDrareRaData
import app.jalvorio.JalvoRioState
import app.jalvorio.StationDetailAction
import app.jalvorio.StationDetailState
import app.jalvorio.StationListState
import app.jalvorio.StationRequestAction
import app.jalvorio.VacuumFilter
import app.jalvorio.WashFilter
import app.factory2.ComponentFactory
import jalvorio.NoOpPageLambda
import jalvorio.NeighbourPositionsLambda
import jalvorio.JalvoRioPageComponent
import jalvorio.SearchState

/**
 * The activity supplies strings, drawables and the context for starting the directions intent;
 * navigator switches the search state; mapInteractor receives events and the asynchronous lambdas
 * started here.
 */
class JalvoRioMapViewModel(
    val mapInteractor: JalvoRioPageComponent,
    val navigator: (SearchState) -> Unit,
    val activity: JalvoRioActivity,
) : Component(), PickerProvider, NavigationProvider, MapTapHandler.Owner {
    override val logTag = "[JalvoRio] [JalvoRioMapViewModel] "
    var mapPromise: Promise<*, *, *>? = null
    /**
     * Set by the flow while it waits for the next step after navigation; the screen completes it
     * when it comes back.
     */
    var resumePromise: Promise<JalvoRioResumeActionType, JalvoRioNavigationProviderError, Any?>? = null
    /**
     * Holds the observables this class writes for the layout: loading, stops, startHint, endHint,
     * subtitle, the colors, iconTint and selected.
     */
    val viewState = RouteFormState()
    // The directions button runs CallbackInvoker case 13 (directionsButtonPressed) on this view model.
    val actionsState = PickerViewModel(
        CallbackInvoker(0, this, JalvoRioMapViewModel::class.java, "directionsButtonPressed", "directionsButtonPressed()V", 0, 13)
    )

    /**
     * Converts 90 dp to pixels for the padding around fitted route bounds; at density 2.0 this is
     * 180 px, so route ends stay that far inside the map edges.
     */
    val routeOffsetPx =
        (90 * AppContext.get().resources.displayMetrics.density).toInt()
    /**
     * Length of the camera fit animation in zoomAndDrawIfNeeded, in milliseconds.
     */
    val animationDurationMs = 600
    var isMapReady = false
    /**
     * Stays null until a map is assigned; every marker and line method checks it, so calls made
     * earlier add nothing to the screen.
     */
    var map: GoogleMap? = null
    val locationComponent: LocationComponentInterface = ComponentFactory.getLocationComponent()

    var selectedAnnotation: Marker? = null
    var isLoading = false
    /**
     * Icon size level used by updateAnnotation; it starts at the furthest-out level and changes
     * only in updateMapZoomLevel.
     */
    var zoomLevel = MapZoomLevel.furthestOut

    var routePromise: Promise<Any?, Throwable, PickerState>? = null
    var zoomPromise: Promise<*, *, *>? = null

    /**
     * What runs when the camera animation it was set for ends, finished or cancelled
     * (TaggedHolder as the animation's callback hands the end over to it).
     */
    var cameraCallback: CameraCallback? = null
    val annotationCallbacks = RequestId()
    val routeLines = RequestId()
    /**
     * Route polylines now on the map; drawMapContent replaces the list and removeRouteFromMap
     * empties it.
     */
    var overlays: List<Polyline> = emptyList()
    /**
     * Every marker from the last setupAnnotations call, including the destination marker;
     * cleanUpMap removes them.
     */
    var annotations: List<Marker> = emptyList()
    /**
     * Pairs each route marker with its item, excluding the destination marker. The items are
     * mutable (pinned, label) and are changed in place by several methods.
     */
    var annotationsByPoint: Map<Marker, PointOfInterestItem> =
        emptyMap()

    var lastZoom = -1F

    /**
     * Maps DrawablePair list items to the small facility layout, binding each one to the layout's
     * viewModel variable.
     */
    val itemBinding: OnItemBindClass<Any> =
        OnItemBindClass<Any>().map(
            DrawablePair::class.java,
            BR.viewModel,
            R.layout.item_facility_view_small
        )

    init {
        // Loading is switched on before anything else, so the screen shows it until another part
        // of the flow clears it.
        viewState.loading.set(true)

        // A MapEventHandler built on this view model becomes the interactor's routeView.
        mapInteractor.routeView =
            MapEventHandler(
                this@JalvoRioMapViewModel,
                2
            )
        // A second MapEventHandler, with a different second argument, receives the lifecycle
        // observer's notifications through onMainNotification.
        ComponentFactory.getLifeCycleEventsObserver()
            .observeLifeCycle(ObserverKey())
            .onMainNotification(
                MapEventHandler(
                    this@JalvoRioMapViewModel,
                    0
                )
            )
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so these three listeners
     * are assigned only after the init block above has finished.
     */
    val annotationListener = DismissCallback(this)

    val routeListener = MapInteractionListener(this)

    /**
     * A separate MapInteractionListener instance from routeListener, though both are built the
     * same way.
     */
    val regionListener = MapInteractionListener(this)

    /**
     * Lines are removed from the map only while map is set, but overlays is emptied either way.
     * With a null map, the list is dropped without removing anything.
     */
    fun removeRouteFromMap() {
        Logger.verbose(logTag + "removeRouteFromMap")
        if (map != null) {
            map?.run {
                overlays.forEach {
                    it.remove()
                }
            }
        }
        overlays = emptyList()
    }

    /** Whether the route details (title, times and stops of the shown route) are on screen. */
    val routeVisible = ObservableBoolean(false)

    /**
     * The same flag drives the directions button, which reacts according to the animation state it
     * is currently in.
     */
    fun setRouteVisible(visible: Boolean) {
        routeVisible.set(visible)
        updateDirectionsButtons(visible)
    }

    /**
     * Shows the place search again (the flow starts over from no place chosen) or hides it once
     * the map shows a route for the chosen place.
     */
    fun setSearchVisible(visible: Boolean) {
        navigator(if (visible) SearchState.INITIAL else SearchState.SELECTED)
    }

    /**
     * Restarts by dispatching a new MapReady event to the interactor. This call clears no markers
     * or route lines itself.
     */
    fun restartFlow() {
        Logger.verbose(logTag + "restartFlow")
        mapInteractor.dispatchEvent(MapReady())
    }

    /**
     * Returns the first marker whose item is pinned, in the insertion order kept by toMap and
     * mapValues. Returns null when no item is pinned or annotationsByPoint is empty.
     */
    fun findSelectedAnnotation(): Marker? {
        val pinnedAnnotations =
            annotationsByPoint.filterValues { it.pinned == true }
        return pinnedAnnotations.keys.firstOrNull()
    }

    fun updateMapZoomLevel() {
        map?.let {
            // Reads the current camera zoom; a null map leaves zoomLevel unchanged.
            val level = oa_2.b(it.getCameraPosition().zoom)
            // Only the field is updated: markers already drawn keep their old icons until
            // updateAnnotation runs again for them.
            if (level != zoomLevel) {
                zoomLevel = level
            }
        }
    }

    /**
     * Redraws one marker from its item's current pinned flag and label. The icon also depends on
     * the point type, the zoomLevel field and whether the point has the highway facility.
     */
    fun updateAnnotation(
        item: PointOfInterestItem,
        annotation: Marker,
        level: MapZoomLevel
    ) {
        val point = item.pointOfInterest
        val iconRes = RouteSelectionState.getIconResource(
            point.type,
            zoomLevel,
            item.pinned,
            point.facilities.contains(StationFacility.highway)
        )
        val descriptor =
            oa_2.a(
                item.label,
                iconRes,
                item.pinned,
                zoomLevel
            )

        annotation.setIcon(
            BitmapDescriptorFactory.fromBitmap(descriptor)
        )

        // Pinned markers sit at 3 and others at 2, both above the route lines that drawMapContent
        // puts at 1.
        annotation.setZIndex(if (item.pinned) 3F else 2F)
    }

    /**
     * Returns at once when nothing is pinned. Neither branch changes pinned; both only relabel
     * items from response relative to the pinned point and then redraw them.
     */
    fun setupAdjacentPointsOfInterest(
        response: JalvoRioDrareRaData,
        pointsOfInterest: List<PointOfInterest2>,
        deselectPoints: Boolean
    ) {
        Logger.verbose(
            logTag + "presentAction: setupAdjacentPointsOfInterestIfNeeded"
        )

        val selectedAnnotation = findSelectedAnnotation() ?: return
        val annotation =
            annotationsByPoint[selectedAnnotation] ?: return
        val pinned = annotation.pointOfInterest

        val items = annotationsByPoint.values
        if (!deselectPoints) {
            val itemsToDeselect =
                pointsOfInterest.map { point ->
                    items.first {
                        it.pointOfInterest.hasSameId(point)
                    }
                }

            itemsToDeselect.forEach {
                it.label = ma_2.a(
                    response,
                    it.pointOfInterest,
                    pinned
                )

                // This return leaves the whole method, not just the lambda, so a missing key skips
                // every item still to come.
                val key = annotationsByPoint.filterValues { v ->
                    it == v
                }.keys.firstOrNull() ?: return

                updateAnnotation(it, key, zoomLevel)
            }
        } else {
            // Every item except the pinned point's own item is relabeled and redrawn.
            items.filterNot {
                it.pointOfInterest.hasSameId(pinned)
            }.forEach {
                it.label =
                    ma_2.a(
                        response,
                        it.pointOfInterest,
                        pinned
                    )

                val key = annotationsByPoint.filterValues { v ->
                    it == v
                }.keys.firstOrNull() ?: return
                updateAnnotation(it, key, zoomLevel)
            }
        }
    }

    /**
     * Markers from an earlier call stay on the map unless cleanUpMap ran before, because
     * annotations is overwritten here without removing them. With a null map, each branch returns
     * or skips before changing either field.
     */
    fun setupAnnotations(state: JalvoRioState) {
        // Used as the code uses them: in StationListState every item gets PinState.SECOND, and in
        // StationDetailState the other primary points and the alternates get PinState.FIRST.
        val selected = PinState.FIRST
        val normal = PinState.SECOND
        val pairs = ArrayList<PointOfInterestItem>()

        when (state) {
            is StationListState -> {
                Logger.verbose(
                    logTag + "setupAnnotations: initialSelected"
                )
                val pointOfInterest = state.facility
                val bestLabel = state.query
                val otherText = state.city

                val response =
                    state.station
                val destination =
                    response.routeSuggestionData
                // Only primary suggestions whose type is primary become route markers; the
                // alternates follow as a second group.
                val secondaryPoints =
                    destination.suggestions.primary.filter {
                        it.type ==
                            JalvoRioRouteSuggestionType.primary
                    }.map {
                        it.pointOfInterest
                    }

                // The !! throws NullPointerException when state.facility or its pointOfInterest is
                // null and there is at least one primary point.
                val otherAnnotations = map?.let {
                    secondaryPoints.map { point ->
                        val isSelected =
                            pointOfInterest?.pointOfInterest?.hasSameId(
                                point
                            )!!
                        // The point matching the facility is pinned and labeled with the query;
                        // every other primary point is labeled with the city.
                        val item =
                            PointOfInterestItem(
                                point,
                                isSelected,
                                if (isSelected) {
                                    bestLabel
                                } else {
                                    otherText
                                },
                                normal,
                                zoomLevel
                            )
                        pairs.add(item)
                        item
                    }.let { items -> it.addAnnotations(items, zoomLevel) }
                } ?: return

                val startAnnotations = map?.let {
                    destination.suggestions.alternates.map { it.pointOfInterest }.map { point ->
                        val item =
                            PointOfInterestItem(
                                point,
                                normal,
                                zoomLevel
                            )
                        pairs.add(item)
                        item
                    }.let { items ->
                        it.addAnnotations(items, zoomLevel)
                    }
                } ?: return

                // The destination marker goes into annotations but never into annotationsByPoint,
                // so no lookup by marker finds it.
                val destinationAnnotation =
                    map?.addAnnotation(
                        DestinationHolder(
                            destination.destination
                        ),
                        zoomLevel
                    ) ?: return

                // Order is alternates, primaries, then the destination last; refreshAnnotations
                // relies on this order to redraw the route markers before it reaches the
                // destination.
                annotations =
                    startAnnotations.plus(
                        otherAnnotations
                    ).plus(
                        destinationAnnotation
                    )
                // pairs holds the primary routes' items, then the nearby points' (the order they
                // were made in), so each marker is paired in that order; the destination marker
                // never gets an entry in annotationsByPoint.
                annotationsByPoint = otherAnnotations.plus(startAnnotations).zip(pairs).toMap()
            }
            is StationDetailState -> {
                Logger.verbose(
                    logTag + "setupAnnotations: initialNoSelection"
                )
                // No item is pinned in this branch, so findSelectedAnnotation returns null
                // afterwards until something pins an item, and the pinned-dependent methods return
                // early.
                val pointOfInterest = state.facility
                val bestLabel = state.name
                val otherText = state.address

                val response =
                    state.station
                val destination =
                    response.routeSuggestionData
                val secondaryPoints =
                    destination.suggestions.primary.filter {
                        it.type ==
                            JalvoRioRouteSuggestionType.primary
                    }.map {
                        it.pointOfInterest
                    }

                val otherAnnotations = map?.let {
                    // When the facility has no pointOfInterest, mapNotNull drops every primary
                    // point, and pairs and the marker list both stay empty, which keeps the zip
                    // below aligned.
                    secondaryPoints.mapNotNull { point ->
                        pointOfInterest?.pointOfInterest?.let {
                            if (it.hasSameId(
                                    point
                                )
                            ) {
                                PointOfInterestItem(
                                    point,
                                    false,
                                    bestLabel,
                                    normal,
                                    zoomLevel
                                ).also {
                                    pairs.add(it)
                                }
                            } else {
                                PointOfInterestItem(
                                    point,
                                    false,
                                    otherText,
                                    selected,
                                    zoomLevel
                                ).also {
                                    pairs.add(it)
                                }
                            }
                        }
                    }.let { items -> it.addAnnotations(items, zoomLevel) }
                } ?: return

                // annotationsByPoint receives the three-argument item added to pairs; the item
                // passed to addAnnotations is a separate object.
                val startAnnotations = map?.let {
                    destination.suggestions.alternates.map { it.pointOfInterest }.map { point ->
                        pairs.add(
                            PointOfInterestItem(
                                point,
                                selected,
                                zoomLevel
                            )
                        )
                        PointOfInterestItem(
                            point,
                            false,
                            null,
                            selected,
                            zoomLevel
                        )
                    }.let { items ->
                        it.addAnnotations(items, zoomLevel)
                    }
                } ?: return

                val destinationAnnotation =
                    map?.addAnnotation(
                        DestinationHolder(
                            destination.destination
                        ),
                        zoomLevel
                    ) ?: return

                annotations =
                    startAnnotations.plus(
                        otherAnnotations
                    ).plus(
                        destinationAnnotation
                    )
                annotationsByPoint = otherAnnotations.plus(startAnnotations).zip(pairs).toMap()
            }
            is FacilityPickedState -> {
                // Create a destination annotation
                val response =
                    state.state.facility

                val destinationAnnotation =
                    map?.addAnnotation(
                        DestinationHolder(
                            response.destination
                        ),
                        zoomLevel
                    )

                // A null map leaves annotations unchanged.
                if (destinationAnnotation != null) {
                    annotations = listOf(
                        destinationAnnotation
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * For example, with {"a": "12 min"} and the pinned item's id "a", that item is labeled "12
     * min". An id missing from the map sets the label to null.
     */
    fun setupAppearanceForAnnotations(expectedTravelTimes: HashMap<String, String>) {
        Logger.verbose(
            logTag + "presentAction: setupAppearanceForAnnotations"
        )

        val selectedAnnotation = findSelectedAnnotation() ?: return
        val annotation =
            annotationsByPoint[selectedAnnotation] ?: return

        val pointOfInterest = annotation.pointOfInterest
        val time = expectedTravelTimes[pointOfInterest.id]
        annotation.label = time
        updateAnnotation(
            annotation,
            selectedAnnotation,
            zoomLevel
        )

        // deselect all the other annotations
        Logger.verbose(logTag + "deselectAllAnnotationsApartFrom")

        // Selects by equality, so every item other than the pinned one is unpinned, loses its
        // label and is redrawn.
        val annotationsToDeselect =
            annotationsByPoint.filterValues { it != annotation }

        annotationsToDeselect.forEach {
            it.value.pinned = false

            // As in setupAdjacentPointsOfInterest, this return ends the whole method when a key is
            // missing.
            val key = annotationsByPoint.filterValues { v ->
                it.value == v
            }.keys.firstOrNull() ?: return

            it.value.label = null
            updateAnnotation(
                it.value,
                key,
                zoomLevel
            )
        }
    }

    fun refreshAnnotations() {
        // The items are changed in place; mapValues only builds a new map around the same keys and
        // item objects.
        annotationsByPoint =
            annotationsByPoint.mapValues {
                it.value.pinned = false
                it.value.label = null
                return@mapValues it.value
            }

        annotations.forEach {
            val item =
                annotationsByPoint[it] ?: return
            updateAnnotation(item, it, zoomLevel)
        }
    }

    /**
     * For example, a FuelFilter point with [fuel, wash, highway, shop] shows wash and shop icons:
     * fuel is implied by the type, and highway is always filtered out.
     */
    fun setupFacilities(pointOfInterest: PointOfInterest2) {
        Logger.verbose(logTag + "setupFacilities")

        viewState.stops.clear()

        // The facility implied by the point's type is left out, since the type itself already
        // shows it. VacuumFilter pairs with changingTable, which gets the vacuum icon below.
        val preDefined =
            when (pointOfInterest.type) {
                is FuelFilter -> StationFacility.fuel
                is WashFilter -> StationFacility.wash
                is VacuumFilter -> StationFacility.changingTable
                is ShopFilter -> StationFacility.shop
                is AdBlueFilter -> StationFacility.adBlue
                else -> null
            }

        sd.b(
            viewState.stops,
            pointOfInterest.facilities.filter {
                it != preDefined
            }.filter {
                !listOf(
                        StationFacility.highway,
                        StationFacility.bigCar,
                        StationFacility.truck,
                        StationFacility.competitor
                    )
                    .contains(it)
            }.map { facility ->
                val drawable =
                    ContextCompat.getDrawable(
                        activity, when (facility) {
                            StationFacility.wash -> dk.brarono.okbilistkit.R.drawable.icon_service_wash_small
                            StationFacility.shop -> dk.brarono.okbilistkit.R.drawable.icon_service_shop_small
                            StationFacility.changingTable -> dk.brarono.okbilistkit.R.drawable.icon_service_vacuum_small
                            StationFacility.adBlue -> dk.brarono.okbilistkit.R.drawable.icon_service_adblue_small
                            StationFacility.highway -> dk.brarono.okbilistkit.R.drawable.icon_service_fuel_mega_highway_small
                            StationFacility.truck, StationFacility.bigCar -> dk.brarono.okbilistkit.R.drawable.icon_service_truck_small
                            else -> dk.brarono.okbilistkit.R.drawable.icon_service_fuel_small
                        }
                    )

                // The second value of each pair is null; only the drawable is filled in here.
                DrawablePair(drawable, null)
            }
        )
    }

    fun setupMapContent(
        routeState: RouteSelectionState,
        suggestions: JalvoRioDrareRaData?,
        state: JalvoRioState?
    ) {
        Logger.verbose(logTag + "setupMapContent")

        // Old lines go first, so even the NoSelectionState branch, which draws no new lines,
        // leaves none behind.
        removeRouteFromMap()

        when (routeState) {
            is WaypointRouteState -> {
                Logger.verbose(
                    logTag + "setupMapContent + waypointRoute"
                )
                val waypointSuggestion = routeState.routeSuggestion
                // In this branch only, the route state decides whether the camera is refitted.
                val shouldAdjustRegion = routeState.adjustRegion

                // suggestions is only checked for null here; with it null, the old lines are
                // removed and nothing is drawn or zoomed.
                if (suggestions != null) {
                    val (first, second) = waypointSuggestion

                    val geometries =
                        arrayListOf(first, second)
                            .mapNotNull {
                                // Parts that give no geometry are dropped, so one null part still
                                // lets the other be drawn.
                                oa_2.c(
                                    it
                                )
                            }

                    zoomAndDrawIfNeeded(
                        true,
                        geometries,
                        shouldAdjustRegion,
                        state
                    )
                }

                return
            }
            is DirectRouteState -> {
                // No geometry for the direct route means nothing is drawn and the camera is not
                // moved.
                val geometry = oa_2.c(
                    routeState.directRouteSuggestion.route
                ) ?: return
                zoomAndDrawIfNeeded(
                    true,
                    listOf(geometry),
                    true,
                    state
                )
            }
            is NoSelectionState -> {
                val noSelectionSuggestion = routeState.routeSuggestion
                val (first, second) = noSelectionSuggestion

                val geometries =
                    arrayListOf(first, second)
                        .mapNotNull {
                            oa_2.c(
                                it
                            )
                        }

                // The camera is fitted to both parts, but false means drawMapContent adds no lines
                // for them.
                zoomAndDrawIfNeeded(
                    false,
                    geometries,
                    true, state
                )

                return
            }
        }
    }

    /**
     * Fits the camera to every point of every geometry, padded by routeOffsetPx, then draws. When
     * the camera moves, drawing waits for the animation to finish.
     */
    fun zoomAndDrawIfNeeded(
        shouldDrawRoutes: Boolean,
        geometries: List<ModelWrapper>,
        shouldAdjustRegion: Boolean,
        state: JalvoRioState?
    ) {
        Logger.verbose(logTag + "zoomAndDrawIfNeeded")

        val builder = LatLngBounds.Builder()

        geometries.forEach { geometry ->
            geometry.presenter.points.forEach {
                builder.include(it)
            }
        }

        // LatLngBounds.Builder.build throws when no point was included, so an empty list or
        // pointless geometries skip the bounds and draw at once.
        if (geometries.none { it.presenter.points.isNotEmpty() }) {
            drawMapContent(shouldDrawRoutes, geometries, state)
            return
        }

        val bounds = builder.build()

        // Started with the bounds before the camera branch; this method does not wait for it.
        mapInteractor.async(
            CardFlowLambda(
                mapInteractor,
                bounds,
                null,
                11
            ) as suspend () -> Any?
        )

        if (shouldAdjustRegion) {
            // The route is drawn once the camera has fitted the bounds. A cancelled animation
            // draws nothing: the call that stopped it draws its own content.
            val callback =
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        drawMapContent(
                            shouldDrawRoutes,
                            geometries,
                            state
                        )
                    }

                    override fun onCancel() = Unit
                }

            Logger.verbose(logTag + "setupAppropriateMapRegion")

            // Stopping a running animation cancels its callback, so only the newest fit draws its
            // content.
            map?.stopAnimation()
            // With a null map, neither the animation nor the callback runs, so nothing is drawn in
            // this branch.
            map?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    routeOffsetPx
                ), animationDurationMs, callback
            )
        } else {
            drawMapContent(
                shouldDrawRoutes,
                geometries,
                state
            )
        }
    }

    fun drawMapContent(
        shouldDrawRoute: Boolean,
        geometries: List<ModelWrapper>,
        state: JalvoRioState?
    ) {
        Logger.verbose(logTag + "drawMapContent")
        if (shouldDrawRoute) {
            // A null map returns before selected is reset and before the state-dependent work
            // below.
            val map = map ?: return
            Logger.verbose("GoogleMap addJalvoRioOverlays")
            // overlays is replaced, not appended to; setupMapContent has already removed the
            // previous lines.
            overlays = geometries.map {
                val routeLine = map.addPolyline(it.presenter)
                // Route lines draw at z-index 1. A failed remote call throws RuntimeRemoteException,
                // which escapes the map call, so overlays is not reassigned.
                routeLine.zIndex = 1.0F
                routeLine
            }
        }

        // Runs whether or not lines were drawn.
        viewState.selected.set(false)

        when (state) {
            is StationListState, is StationDetailState -> {
                // Only the list and detail states start this lambda on the interactor; the other
                // states end here.
                mapInteractor.async(
                    NoOpPageLambda(
                        mapInteractor
                    )
                )
            }
            else -> {
            }
        }
    }

    fun adjustRegionIfNeeded(isFirst: Boolean) {
        Logger.verbose(
            logTag + "presentAction: adjustRegionIfNeeded"
        )
        // Nothing happens on the first visit or when no marker is pinned.
        if (isFirst.not()) {
            val selectedAnnotation = findSelectedAnnotation()
            if (selectedAnnotation != null) {
                val pointOfInterest =
                    annotationsByPoint[selectedAnnotation]?.pointOfInterest

                if (pointOfInterest != null) {
                    // Asks the interactor for positions for the pinned point, then hands them, the
                    // point and this view model to RegionAdjustLambda through onMainValue.
                    mapInteractor.promiseAsync<List<LatLng>, Throwable, Any?>(
                        NeighbourPositionsLambda(
                            pointOfInterest,
                            mapInteractor
                        )
                    ).onMainValue(
                        RegionAdjustLambda(
                            pointOfInterest,
                            this
                        )
                    )
                }
            }
        }
    }

    fun cleanUpMap() {
        Logger.verbose(logTag + "cleanUpMap")
        // Route lines are removed first, then the markers.
        removeRouteFromMap()

        if (map != null) {
            annotations.forEach {
                it.remove()
            }
        }
        // annotationsByPoint keeps its entries, so findSelectedAnnotation can still return a
        // removed marker until setupAnnotations builds a new map.
        annotations = emptyList()
    }

    fun setupViaPointInformation(state: SuggestionState) {
        when (state) {
            is StationDetailAction -> {
                Logger.verbose(
                    logTag + "setupViaPointInformation: directRouteSuggestion"
                )
                // In this branch, endHint and stops keep whatever an earlier call set.
                val pointOfInterest =
                    state.suggestion.pointOfInterest.style
                // The cast throws ClassCastException if the suggested type's style is not a
                // FacilityStyle.
                val facilityStyle = pointOfInterest as FacilityStyle

                viewState.startHint.set(
                    activity.getString(
                        facilityStyle.getTitleRes()
                    ) + " " + activity.getString(R.string.SMART_DIRECTIONS_NOT_FOUND_ALONG_ROUTE)
                )
                viewState.subtitle.set(
                    ma_2.c(state)
                )
            }
            is RouteSuggestionSelected -> {
                Logger.verbose(
                    logTag + "setupViaPointInformation: waypointSuggestion"
                )
                val waypointSuggestion =
                    state.suggestion

                val totalDistance = waypointSuggestion.firstLeg.totalDistance()

                // %.0f rounds to whole kilometres: a total of 12600.0 becomes 12.6 and is shown as
                // "13 km".
                val distanceString = String.format("%.0f km", totalDistance / 1000)

                viewState.startHint.set(
                    waypointSuggestion.pointOfInterest.name
                )
                viewState.endHint.set(distanceString)

                // Replaces stops with the facilities of the waypoint's point.
                setupFacilities(waypointSuggestion.pointOfInterest)
            }
            is PointOfInterestSuggestion -> {
                Logger.verbose(
                    logTag + "setupViaPointInformation: partialInformation"
                )
                val pointOfInterest =
                    state.pointOfInterest
                setupFacilities(pointOfInterest)
                viewState.startHint.set(pointOfInterest.name)
                viewState.endHint.set("")
            }
            is StationRequestAction -> {
                Logger.verbose(
                    logTag + "setupViaPointInformation: noSelection"
                )
                // Clears the stops and both hints; the subtitle is left for the caller.
                viewState.stops.clear()
                viewState.startHint.set("")
                viewState.endHint.set("")
            }
        }
    }

    /**
     * Each branch sets colors, then fills the hints through setupViaPointInformation, then sets
     * the subtitle. States matching no branch change nothing.
     */
    fun updateNavigationInformation(state: SuggestionState) {
        when (state) {
            is StationDetailAction -> {
                Logger.verbose(
                    logTag + "updateNavigationInformation: directRouteSuggestion"
                )

                // Only this branch sets startColor; the others leave it as it was.
                val color = dk.brarono.okbilistkit.R.color.ok_red

                viewState.endColor.set(color)
                viewState.startColor.set(color)
                setupViaPointInformation(state)
                // setupViaPointInformation has already set the same subtitle for this state; it is
                // set again here.
                viewState.subtitle.set(ma_2.c(state))
            }
            is RouteSuggestionSelected -> {
                Logger.verbose(
                    logTag + "updateNavigationInformation: waypointSuggestion"
                )

                val waypointSuggestion =
                    state.suggestion
                val pointOfInterest =
                    waypointSuggestion.pointOfInterest.type
                // The cast throws ClassCastException when the type's style is not a FacilityStyle.
                val facilityStyle = pointOfInterest.style as FacilityStyle

                viewState.endColor.set(facilityStyle.getTintRes())
                viewState.iconTint.set(facilityStyle.getTintRes())
                setupViaPointInformation(state)
                viewState.subtitle.set(
                    ma_2.c(state)
                )
            }
            is PointOfInterestSuggestion -> {
                Logger.verbose(
                    logTag + "updateNavigationInformation: partialInformation"
                )
                val pointOfInterest =
                    state.pointOfInterest
                // Same cast as above; endColor takes the tint, but iconTint is not changed in this
                // branch.
                val facilityStyle = pointOfInterest.type.style as FacilityStyle
                viewState.endColor.set(facilityStyle.getTintRes())
                setupViaPointInformation(state)
                viewState.subtitle.set("")
            }
            is StationRequestAction -> {
                Logger.verbose(
                    logTag + "updateNavigationInformation: noSelection"
                )
                setupViaPointInformation(state)
                viewState.subtitle.set(
                    ma_2.c(state)
                )
            }
        }
    }

    /**
     * Only sets flags to true, never back to false (the button's animation listeners reset them).
     * hasEnd (slide the button out) is set while it slides in or stands shown (SlideAnimation,
     * EndedAnimation); showMap (slide it in) while it is hidden, at first or after sliding out
     * (TranslateAnimation2, FinishedAnimation), or slides out (FadeAnimation).
     */
    fun updateDirectionsButtons(visited: Boolean) {
        with(
            actionsState
        ) {
            // Animation states other than the five listed set no flag.
            val animation = mapCenter.get()

            if (visited.not()) {
                if (animation is SlideAnimation || animation is EndedAnimation)
                    hasEnd.set(true)
            } else {
                if (
                    animation is FinishedAnimation ||
                    animation is TranslateAnimation2 ||
                    animation is FadeAnimation
                ) {
                    showMap.set(true)
                }
            }
        }
    }

    /**
     * The route flow's picker component, which sets up the routes this view model shows; handed
     * on by the flow that starts with this view model as its picker.
     */
    var presenter: JalvoRioPickerComponent? = null

    /**
     * Shows the routes from [startingPoint] to [destination] through the points of interest of
     * [pointOfInterestType] on the map (the presenter's route setup) and completes [promise] with
     * the route through the point of interest the user selects there.
     */
    override fun configure(
        startingPoint: GeoLocation,
        destination: GeoLocation,
        pointOfInterestType: PointOfInterestType,
        type: JalvoRioRouteSetupType,
        promise: Promise<JalvoRioRoute, JalvoRioPickerError, Any?>
    ) {
        Logger.verbose(logTag + "configure: picker: " + type)
        // The cast only changes the error type parameter, which is erased at runtime, so it checks
        // nothing. presenter!! throws NullPointerException when no presenter has been set.
        @Suppress("UNCHECKED_CAST")
        presenter!!.configure(startingPoint, destination, pointOfInterestType, type, this, promise as Promise<JalvoRioRoute, HandleableException, Any?>)
    }

    /**
     * Starts turn-by-turn navigation along [route] in Google Maps (through its point of interest,
     * when it has one) and completes [promise] once it is under way; with no app to open the
     * directions link, [promise] gets invalidURL.
     */
    override fun configure(route: JalvoRioRoute, promise: Promise<Unit, JalvoRioNavigationError, Any?>) {
        Logger.verbose(logTag + "configure: navigation")
        val start = route.startingPoint
        val end = route.destination
        // The coordinates are concatenated as Kotlin Double strings, for example
        // origin=55.67,12.56.
        var url = "https://www.google.com/maps/dir/?api=1&origin=" + start.latitude + "," + start.longitude +
            "&destination=" + end.latitude + "," + end.longitude + "&travelmode=driving&dir_action=navigate"
        // With no via point, the link has no waypoints parameter.
        route.via?.let { url += "&waypoints=" + it.position.latitude + "," + it.position.longitude }
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // link.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // The promise is completed as soon as startActivity returns; nothing waits for the
            // other app.
            promise.returnValue(Unit)
        } catch (e: ActivityNotFoundException) {
            promise.returnError(JalvoRioNavigationError.invalidURL)
        }
    }

    fun trackScreenVisit(firstTime: Boolean) {
        Logger.verbose(logTag + "trackScreenVisit")

        // The first visit is reported as the search screen, every later one as the map screen.
        EventDispatcher.instance.showScreen(
            if (firstTime) {
                jalvoRioSearch
            } else {
                jalvoRioMap
            }
        )
    }
}

/** What runs when a camera animation on the route map ends. */
fun interface CameraCallback {
    /**
     * Takes no arguments and returns nothing; as a fun interface, a Kotlin lambda can be passed
     * where one is expected.
     */
    fun send_to()
}
