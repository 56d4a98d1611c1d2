/*
 * Runs the parking mode of the find map. It keeps the parking-area polygons drawn on a GoogleMap,
 * the state of the centre pin's Lottie animation and the parking info card, and it turns camera
 * events and marker clicks into events on the interaction state machine. `configure` must run
 * first: it stores the action delegate and both state machines, hooks the ready-state callback and
 * starts observing parking areas. `mapGotten` then supplies the map and its managers; until both
 * have run, most drawing steps return early or resolve at once. The state machines call back
 * through the `ParkingActions` and `ReadyParkingInterface` methods, most of which queue a body on
 * the main executor and resolve a Unit promise, while the companion object forwards static calls
 * to the same bodies.
 */
package shape.dk.okbil.pages.find.parking

import dk.brarono.sharedapplication.ui.activities.BaseActivity
import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.animation.AnimationFrame as AnimationFrameState
import app.animation.BeginningFrame
import app.animation.EndingFrame
import app.animation.IdleFrame
import app.animation.LoopingFrame
import app.di2.AppContextProvider
import com.google.android.gms.internal.mlkit_vision_barcode.oa_2
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import com.google.android.gms.internal.mlkit_vision_barcode.vd
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.collections.PolygonManager
import app.parking4.AppComponentRegistry
import dk.brarono.common.ui.designsystem.animation.AnimationFrameType
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.station.FindStationMapComponentInterface
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingMapPageComponentProtocol
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.getLocation
import dk.brarono.parkingkit.components.areas.ParkingAreasObservingResult
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import com.google.maps.android.data.geojson.GeoJsonPolygon
import app.location2.GeoLocation
import app.location2.SimpleLocation
import app.logging2.Logger2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.bindingadapters.PolygonGeometry
import com.google.android.gms.maps.model.MarkerOptions
import navigation.DefaultNavigationTarget
import app.common.ObserverKey
import okio.a_2
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.find.MapChildViewModelProtocol
import shape.dk.okbil.pages.find.MapMarkerManager
import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationsSelectedDelegate
import shape.dk.okbil.pages.find.parking.area.ParkingAreaGeoJsonParser
import shape.dk.okbil.pages.find.parking.area.ParkingAreaGeoJsonParserProtocol
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon
import shape.dk.okbil.pages.find.parking.area.ParkingAreaOverlaySet
import shape.dk.okbil.pages.find.parking.area.UpdatedParkingAreaPolygonsSet
import shape.dk.okbil.pages.find.utilities.annotations
import shape.dk.okbil.pages.find.utilities.areasForDrawing
import shape.dk.okbil.pages.find.parking.area.ParkingAreaSelectionViewModel
import shape.dk.okbil.pages.find.parking.info_card.ParkingInfoCardRouteDelegate
import shape.dk.okbil.pages.find.parking.info_card.ParkingInfoCardStartParkingDelegate
import shape.dk.okbil.pages.find.parking.info_card.ParkingInfoCardViewModel
import shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapEvents
import shape.dk.okbil.pages.find.state_machines.MapParkingVehicle
import shape.dk.okbil.pages.find.state_machines.ParkingActions
import shape.dk.okbil.pages.find.state_machines.ReadyParkingInterface
import shape.dk.okbil.pages.find.state_machines.WaitForReadyStateMachineEventsInterface
import shape.dk.okbil.pages.find.utilities.MapHelper
import shape.dk.okbil.pages.find.utilities.ParkingStartVerificationFlowHandler
import shape.dk.okbil.pages.find.utilities.allParkingAreaContainingInteriorPolygon
import shape.dk.okbil.pages.find.utilities.allParkingAreaPolygons
import shape.dk.okbil.pages.find.utilities.createGeoJsonObject
import shape.dk.okbil.pages.find.utilities.drawAllPolygonsWithinRadius
import shape.dk.okbil.pages.find.utilities.getPolygonsFromGeoJsonFile
import shape.dk.okbil.pages.find.utilities.polygonsIntersectingCenterOfMap
import app.bindings.AppContext as ActivityTracker

/**
 * The class is built with four inputs: the shared map state, a callback that switches the parent
 * map's motion mode, the station map component that supplies the proximity threshold, and the
 * process indicator whose parking items get distance updates. It is both delegates of its own info
 * card, which is why `ParkingInfoCardViewModel` receives `this` twice.
 */
class MapParkingViewModel(
    private val mapStateDelegate: MapStateDelegateProtocol,
    private val mapMotionStateDelegate: (MapViewModel.MapMotionState.MapMode) -> Unit,
    private val findStationMapComponent: FindStationMapComponentInterface,
    private val processIndicatorContainerViewModel: ProcessIndicatorContainerViewModel
) : MapChildViewModelProtocol<MapFilter.parking>,
    ParkingInfoCardStartParkingDelegate,
    ParkingInfoCardRouteDelegate,
    FavouriteLocationsSelectedDelegate,
    LifecycleObserver,
    ReadyParkingInterface,
    ParkingActions {

    /**
     * Null until `mapGotten`. Every method that draws or reads the camera checks it first and
     * returns, or resolves its promise with Unit, when it is absent.
     */
    private var googleMap: GoogleMap? = null

    /**
     * These three collection managers and `markerManager` are the four handed to the GeoJSON
     * parser and helpers. `highlightAreaForSelectedParkingArea`, `showParkingAreasBody` and
     * `filterParkingAreaPolygons` give up if any of them is null.
     */
    private var polylineManager: com.google.maps.android.collections.PolylineManager? = null
    private var polygonManager: PolygonManager? = null
    private var groundOverlayManager: com.google.maps.android.collections.GroundOverlayManager? = null

    /**
     * Returns the delegate given at construction.
     */
    public fun getMapStateDelegate() = mapStateDelegate
    /**
     * Camera position saved in `mapGotten` and on each idle camera. `onCameraMovedDelayedBody`
     * compares the live camera with it to decide whether the pin animates and in which direction.
     */
    private var currentParkingPosition: CameraPosition? = null

    /**
     * The state machines are all set together in `configure`. Before that, every event sent
     * through the safe calls below is dropped.
     */
    private var waitForReadyStateMachine: WaitForReadyStateMachineEventsInterface? = null
    private var mapInteractionStateMachine: MapEvents? = null
    private var mapActionsDelegate: MapActions? = null

    /**
     * True while the parking pin is shown (`showParkingPinBody`) and false after
     * `hideParkingPinBody`. `onCameraMoved` only schedules the pin animation and the zoom check
     * when it is true.
     */
    private val showCurrentLocationInMiddleOfMap = ObservableBoolean(false)

    /**
     * Current pin frame, bound by the view. It starts idle, and `LottieAnimatorListener` moves it
     * from beginning to looping to ending frames. It is a var because `setAnimationFrame` can swap
     * the whole field; the listener then reads the new instance.
     */
    private var animationFrame: ObservableField<AnimationFrameState> =
        ObservableField(IdleFrame(AnimationFrameType.PARKING_PIN_IDLE))

    /**
     * Its results arrive as untyped promise values, which the callers below cast to
     * `ParkingAreaOverlaySet` or `UpdatedParkingAreaPolygonsSet`.
     */
    private val geoJsonParserProtocol: ParkingAreaGeoJsonParserProtocol =
        ParkingAreaGeoJsonParser()

    // State of parking info card
    private var parkingInfoCardViewModel =
        ParkingInfoCardViewModel(this, this)

    /**
     * The polygons this view model knows of. The add and remove helpers keep it in step with the
     * layers on the map. Placement checks, selection lookups and the verification flow read it,
     * and it is changed only from main-thread steps.
     */
    private val parkingAreaPolygonList = mutableListOf<ParkingAreaPolygon>()

    /**
     * Distance handed to the start verification flow. It stays 50 m until `setupObserving`
     * receives a non-null value from the station map component.
     */
    private var parkingAreaProximityDetectionThresholdInMeters: Double = 50.0

    /**
     * Set when parking was started from the front page. `runShowParkingPopover` reads it to decide
     * whether to run the verification flow and then clears it in every case.
     */
    private var userActivatedStartParkingFromFrontPage: Boolean = false
    /**
     * Same effect as `setUserActivateStartParkingFromFrontPage` further down.
     */
    fun setUserActivatedStartParkingFromFrontPage(userActivatedStartParkingFromFrontPage: Boolean) {
        this.userActivatedStartParkingFromFrontPage = userActivatedStartParkingFromFrontPage
    }

    fun getUserActivatedStartParkingFromFrontPage() = userActivatedStartParkingFromFrontPage

    /**
     * Held only while the threshold request is pending, so that `onDestroy` can cancel it. It is
     * cleared as soon as the value arrives.
     */
    private var parkingAreaProximityDetectionThresholdInMetersPromise: Promise<Double?, Throwable, Any?>? = null

    /**
     * Result of the last placement check: true when the map centre lay outside every shown
     * non-service area. The animation listener uses it at the end of a frame to choose between the
     * outside warning and the shadow.
     */
    private var isParkingPinOutside: Boolean = false
    /**
     * Direction of the current pin animation: true means the LEFT frames, false the RIGHT frames.
     * `onCameraMovedDelayedBody` picks it, and the looping and ending frames reuse it.
     */
    private var parkingPinAnimationDirection: Boolean = false
    /**
     * True while a camera move drives the pin animation; `onCameraIdle` clears it. While it is
     * true, placement checks leave `parkingPinIsOutside` alone and `onAnimationRepeat` keeps
     * looping instead of switching to the ending frame. It starts true, so checks before the first
     * idle camera don't touch the warning.
     */
    private var isParkPinBeingAnimated = true
    /**
     * A beginning frame's end resets it to false, and each ending frame's end sets it to true. The
     * phone vibrates only when an ending frame ends while it is already true. For example,
     * beginning end, then ending end gives no vibration; a second ending end before a new
     * beginning vibrates.
     */
    private var isParkingPinEndAnimationCompleted = false

    /**
     * Lets a placement check with no animation raise the outside warning only once. After that,
     * the animation listener's ending frames show it. Nothing shown here sets it back to true.
     */
    private var parkingPinPlacementFirstCheck = true
    /**
     * One component per view model. Its observation, keyed by `parkingAreasObserverKey`, starts in
     * `configure` and stops in `onDestroy` with the same key.
     */
    private val parkingMapPageComponent: ParkingMapPageComponentProtocol =
        AppComponentRegistry.createParkingMapPageComponent()

    private val parkingAreasObserverKey = ObserverKey()

    fun getParkingInfoCardViewModel(): ParkingInfoCardViewModel {
        return parkingInfoCardViewModel
    }

    fun setParkingInfoCardViewModel(parkingInfoCardViewModel: ParkingInfoCardViewModel) {
        this.parkingInfoCardViewModel = parkingInfoCardViewModel
    }

    /**
     * Shadow under the pin. The animation listener turns it on at start and off when an ending
     * frame finds the pin outside.
     */
    private val showParkingShadow = ObservableBoolean(false)
    fun getShowParkingShadow() = showParkingShadow
    /**
     * Outside-area warning, set by placement checks and by the animation listener.
     */
    private val parkingPinIsOutside = ObservableBoolean()
    fun getParkingPinIsOutside() = parkingPinIsOutside
    /**
     * Every change runs `evaluateDataState` through the callback added in `configure`. The
     * companion runners set it to ready or error on the main executor.
     */
    private val findMapParkingReadyState = ObservableField(MapViewModel.FindMapParkingReadyState.loading)

    private val parkingStartVerificationFlowHandler = ParkingStartVerificationFlowHandler()

    /**
     * Built on first use with the context current at that moment, not at construction.
     */
    internal val parkingAreaMarkerGenerator by lazy { createParkingAreaMarkerGenerator() }

    /**
     * Looks up the vehicle behind the marker and opens its parking session. Returning true tells
     * GoogleMap the click is handled, which skips its default camera move and info window. This
     * happens even when the marker maps to no vehicle.
     */
    private val onVehicleMarkerClicked = OnMarkerClickListener { marker ->
        Logger2.instance.info("[onMarkerClick] parking vehicle")
        val vehicleFromMarker = markerManager?.getVehicleFromMarker(marker)
        if (vehicleFromMarker != null) {
            AppComponentRegistry.getParkingPurchaseFlowCreator()
                .showParkingSession(vehicleFromMarker.sessionId)
        }
        true
    }

    /**
     * A click on an area marker flags the click on the shared state and clears any point
     * selection. It then places the pin in that single area and zooms to centre it. Unknown
     * markers are still consumed by returning true.
     */
    private val onParkingAreaMarkerClicked = OnMarkerClickListener { marker ->
        Logger2.instance.info("[onMarkerClick] parkingArea")
        val point = markerManager?.parkingAnnotationPointMarkerMap?.get(marker)
        if (point != null) {
            mapStateDelegate.onMarkerClicked = true
            mapInteractionStateMachine?.deselectedParkingAreaPoint()
            val areas = arrayListOf(point.parkingArea)
            mapInteractionStateMachine?.placedParkingPinIn(areas)
            mapActionsDelegate?.doZoomToCenterParkingArea(point.parkingArea, point.markerOption.position)
        }
        true
    }

    /**
     * Finds which known polygons contain the camera target, ignoring service areas and polygons
     * hidden from the map, and reports the result to the interaction state machine. Example: a
     * centre inside two overlapping visible areas passes both to `placedParkingPinIn`. A centre
     * inside only a service area counts as outside.
     */
    private fun checkParkingPinPlacement() {
        val googleMap = googleMap ?: return
        val activeParkingAreaPolygons = parkingAreaPolygonList
        val intersectingPolygons = polygonsIntersectingCenterOfMap(activeParkingAreaPolygons, googleMap.cameraPosition.target)
            .filter {
                !it.isServiceArea && it.showOnMap
            }

        when {
            // If not among any of a parking area, tell that we do not want to continue
            intersectingPolygons.isEmpty() -> {
                mapInteractionStateMachine?.placedParkingPinOutsideParkingArea()
                isParkingPinOutside = true
                // While the pin animates, only the state machine and `isParkingPinOutside` are
                // updated. The warning itself waits for the listener's ending frame, or for this
                // first-time branch.
                if (!isParkPinBeingAnimated) {
                    if (parkingPinPlacementFirstCheck) {
                        parkingPinIsOutside.set(true)
                        parkingPinPlacementFirstCheck = false
                    }
                }
            }
            else -> {
                isParkingPinOutside = false
                // Unlike the outside case, clearing the warning is not limited to the first check.
                if (!isParkPinBeingAnimated) {
                    parkingPinIsOutside.set(false)
                }
                mapInteractionStateMachine?.placedParkingPinIn(intersectingPolygons)
            }
        }
    }

    /**
     * Needs both `configure` and `mapGotten` to have run, otherwise it returns without calling
     * `confirmedStartParking`. The verification flow gets the polygons, the map, the current
     * threshold, the user's location and the actions delegate.
     */
    override fun selectedParkingArea(confirmedStartParking: (ParkingAreaProtocol) -> Unit) {
        val interactionStateMachine = mapInteractionStateMachine ?: return
        val googleMap = googleMap ?: return

        parkingStartVerificationFlowHandler.selectedParkingArea(
            parkingAreaPolygonList,
            googleMap,
            confirmedStartParking,
            interactionStateMachine,
            parkingAreaProximityDetectionThresholdInMeters,
            mapStateDelegate.userLocation,
            mapActionsDelegate
        )
    }

    /**
     * Asks the state machine whether the pin is in its outside state. A null promise means there
     * is nothing to check, and a false value leaves placement as it is. Only a true value with a
     * map present re-runs the placement check.
     */
    fun checkParkingPlacementIfNeeded() {
        val interactionStateMachine = mapInteractionStateMachine ?: return
        val promise = interactionStateMachine.parkingMapPinStateIsOutside() ?: return

        promise.onMainValue {
            if (it) {
                if (googleMap == null) {
                    return@onMainValue
                }
                checkParkingPinPlacement()
            }
        }
    }

    // NOTE:
    // ALL OF THE FOLLOWING MUST HAPPEN ON THE MAIN THREAD
    private fun reloadParkingAreas() {
        // Each `ParkingAreasObservingResult` arrives as a notification, not as the promise's
        // value, so new area lists can come in many times. Each one is handled on the main thread.
        parkingMapPageComponent.observeParkingAreas(parkingAreasObserverKey).onMainNotification { notification ->
            // The areas come as the promise's notification.
            runReloadParkingAreas(this@MapParkingViewModel, notification as ParkingAreasObservingResult)
        }
    }

    private fun didReloadParkingAreas(parkingAreas: List<ParkingAreaProtocol>) {
        setParkingAreas(parkingAreas)
    }

    /**
     * The lists are copied into ArrayLists for the state machine calls. The wait-for-ready machine
     * is told first, then the interaction machine. A null list only reports that areas are not
     * available.
     */
    private fun setParkingAreas(parkingAreas: List<ParkingAreaProtocol>?) {
        if (parkingAreas != null) {
            val areas = ArrayList(parkingAreas)
            waitForReadyStateMachine?.parkingAreasAvailable(areas)
            mapInteractionStateMachine?.updatedParkingAreas(areas)
        } else {
            waitForReadyStateMachine?.parkingAreasNotAvailable()
        }
    }

    private fun didFailToReloadParkingAreas(error: Exception) {
        errorLoadingParkingAreas(error)
    }

    /**
     * A failed load is reported like a null list: the wait-for-ready machine gets
     * `parkingAreasNotAvailable`. The error itself is not passed on.
     */
    private fun errorLoadingParkingAreas(error: Exception) {
        waitForReadyStateMachine?.parkingAreasNotAvailable()
    }

    /**
     * Each call returns a new listener, but all of them read and write this view model's pin
     * state.
     */
    fun getLottieAnimationListener(): Animator.AnimatorListener {
        return LottieAnimatorListener()
    }

    /**
     * Drives the pin's frame sequence: a beginning frame hands over to a looping frame, a repeat
     * while the camera is idle switches to an ending frame, and an ending frame settles the shadow
     * and warning.
     */
    inner class LottieAnimatorListener : Animator.AnimatorListener {

        /**
         * Any frame starting hides the warning and shows the shadow. The end of the frame decides
         * what stays visible.
         */
        override fun onAnimationStart(animation: Animator) {
            Logger2.instance.info("onAnimationStart")
            parkingPinIsOutside.set(false)
            showParkingShadow.set(true)
        }

        override fun onAnimationEnd(animation: Animator) {
            Logger2.instance.info("onAnimationEnd")
            val currentAnimationFrame = animationFrame.get()

            when (currentAnimationFrame) {
                is BeginningFrame -> {
                    // Once the intro has played, the looping frame follows in the same direction
                    // the camera move chose.
                    isParkingPinEndAnimationCompleted = false
                    if (parkingPinAnimationDirection) {
                        animationFrame.set(LoopingFrame(AnimationFrameType.PARKING_PIN_ANIMATION_LEFT))
                    } else {
                        animationFrame.set(LoopingFrame(AnimationFrameType.PARKING_PIN_ANIMATION_RIGHT))
                    }
                }
                is EndingFrame -> {
                    // The ending frame shows either the warning without a shadow or the shadow
                    // without a warning, depending on the last placement check.
                    if (isParkingPinOutside) {
                        parkingPinIsOutside.set(true)
                        showParkingShadow.set(false)
                    } else {
                        showParkingShadow.set(true)
                        parkingPinIsOutside.set(false)
                    }
                    if (isParkingPinEndAnimationCompleted) {
                        vibrate()
                    }
                    isParkingPinEndAnimationCompleted = true
                }
                else -> {
                    // Idle and looping frames only sync the warning with the last placement check
                    // and leave the shadow as it was.
                    if (isParkingPinOutside) {
                        parkingPinIsOutside.set(true)
                    } else {
                        parkingPinIsOutside.set(false)
                    }
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            Logger2.instance.info("onAnimationCancel")
        }

        /**
         * Every loop repeat checks the flag: while the camera still moves the loop keeps playing,
         * and once `onCameraIdle` has cleared the flag the ending frame of the same direction is
         * set.
         */
        override fun onAnimationRepeat(animation: Animator) {
            Logger2.instance.info("onAnimationRepeat")
            if (!isParkPinBeingAnimated) {
                if (parkingPinAnimationDirection) {
                    animationFrame.set(EndingFrame(AnimationFrameType.PARKING_PIN_ANIMATION_LEFT))
                } else {
                    animationFrame.set(EndingFrame(AnimationFrameType.PARKING_PIN_ANIMATION_RIGHT))
                }
            }
        }

        /**
         * On API 31 and above the default vibrator comes from VibratorManager; below that from the
         * older VIBRATOR_SERVICE. Both read the context from `AppContextProvider`.
         */
        private fun vibrate() {
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorService = AppContextProvider.getContext().getSystemService(
                    Context.VIBRATOR_MANAGER_SERVICE
                ) as VibratorManager
                vibratorService.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                AppContextProvider.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

            //  vibrate for 4ms
            vibrator.vibrate(VibrationEffect.createOneShot(4, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    /**
     * Each layer's default polygon style gets a transparent fill and a 12-pixel parking-blue
     * stroke before the layer is added. Unlike `addParkingAreaPolygons`, these layers are put on
     * the map directly instead of through the radius-based drawing.
     */
    private fun addUpdatedParkingAreaPolygons(polygons: List<ParkingAreaPolygon>) {
        for (parkingAreaPolygon in polygons) {
            val style = parkingAreaPolygon.geoJsonLayer.defaultPolygonStyle
            // Each setter commits the change to the layer's style.
            style.fillColor = Color.TRANSPARENT
            style.setStrokeColor(ContextCompat.getColor(ActivityTracker.getContext(), R.color.color_parking_blue))
            style.strokeWidth = 12.0f

            parkingAreaPolygonList.add(parkingAreaPolygon)
            parkingAreaPolygon.geoJsonLayer.addLayerToMap()
        }
    }

    /**
     * Polygons join the list even when no map is present; drawing then waits for a later idle
     * camera. List membership isn't checked, so callers remove a polygon before adding it again.
     */
    internal fun addParkingAreaPolygons(polygons: List<ParkingAreaPolygon>) {
        val activeParkingAreaPolygons = parkingAreaPolygonList

        // Add new polygons
        for (p in polygons) {
            activeParkingAreaPolygons.add(p)
        }

        val googleMap = googleMap ?: return

        // Drawing is limited by `drawAllPolygonsWithinRadius` to the area around the current
        // camera target and zoom.
        val centerPosition = googleMap.cameraPosition.target

        // Make sure the polygons are drawn
        drawAllPolygonsWithinRadius(activeParkingAreaPolygons, centerPosition,
            googleMap.cameraPosition.zoom
        )
    }

    /**
     * Iterates over a copy, so a caller may pass a list that changes during removal. Each
     * polygon's layer is also taken off the map.
     */
    private fun removeParkingAreaPolygons(polygons: List<ParkingAreaPolygon>) {
        for (p1 in ArrayList(polygons)) {
            parkingAreaPolygonList.remove(p1)
            p1.geoJsonLayer.removeLayerFromMap()
        }
    }

    internal fun removeAllParkingAreaPolygons() {
        // The copy is needed because the loop removes items from the list it would otherwise be
        // iterating, which would throw ConcurrentModificationException.
        for (polygon in ArrayList(parkingAreaPolygonList)) {
            parkingAreaPolygonList.remove(polygon)
            polygon.geoJsonLayer.removeLayerFromMap()
        }
    }

    /**
     * Maps the data state onto the parent view state. Loading shows LOADING, ready shows CONTENT,
     * and any other value is ignored.
     */
    override fun evaluateDataState() {

        Logger2.instance.info("[MapParkingViewModel]  ${findMapParkingReadyState.get()}")

        when (findMapParkingReadyState.get()) {
            MapViewModel.FindMapParkingReadyState.loading -> mapStateDelegate.viewState.set(
                MapViewModel.State.LOADING
            )
            MapViewModel.FindMapParkingReadyState.ready -> {
                mapStateDelegate.viewState.set(MapViewModel.State.CONTENT)
            }
            MapViewModel.FindMapParkingReadyState.error -> {
                // The try-again type makes a retry target parking. The error string and the
                // description label go to `a_2.l` before the view switches to ERROR.
                mapStateDelegate.tryAgainClickedListenerType =
                    MapViewModel.TryAgainClickedListenerType.parking

                a_2.l(
                    CustomApplication.Companion,
                    R.string.FIND_STATION_LIST_PARKING_AREAS_ERROR,
                    mapStateDelegate.errorViewDescriptionLabel
                )

                mapStateDelegate.viewState.set(MapViewModel.State.ERROR)
            }
            else -> Unit // do nothing
        }
    }

    /**
     * Must run before the map-driven methods. Every state machine event below goes through the
     * references stored here.
     */
    override fun configure(
        mapActionsDelegate: MapActions,
        waitForReadyStateMachine: WaitForReadyStateMachineEventsInterface,
        mapInteractionStateMachine: MapEvents
    ) {
        this.mapActionsDelegate = mapActionsDelegate
        this.mapInteractionStateMachine = mapInteractionStateMachine
        this.waitForReadyStateMachine = waitForReadyStateMachine

        // From now on, every value set on `findMapParkingReadyState` re-evaluates the view state.
        // ObservableField notifies only when the new value differs from the old one.
        findMapParkingReadyState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                evaluateDataState()
            }
        })

        // Starts only after the state machines are stored, because each result is forwarded to
        // them.
        reloadParkingAreas()
    }

    /**
     * Set in `mapGotten`. Marker lookups, vehicle markers and area annotations all go through it.
     */
    private var markerManager: MapMarkerManager? = null
    /**
     * Stores the map and its four managers, and attaches the vehicle and area click listeners to
     * their marker collections. If the manager's collection is null, no listener is attached.
     */
    fun mapGotten(
        googleMap: GoogleMap,
        mapMarkerManager: MapMarkerManager,
        mapPolylineManager: com.google.maps.android.collections.PolylineManager,
        mapPolygonManager: PolygonManager,
        mapGroundOverlayManager: com.google.maps.android.collections.GroundOverlayManager
    ) {
        this.googleMap = googleMap

        this.markerManager = mapMarkerManager
        this.polygonManager = mapPolygonManager
        this.polylineManager = mapPolylineManager
        this.groundOverlayManager = mapGroundOverlayManager

        mapMarkerManager.vehicleMarkers?.setOnMarkerClickListener(onVehicleMarkerClicked)

        this.markerManager?.parkingAreaMarkers?.setOnMarkerClickListener(onParkingAreaMarkerClicked)

        // Baseline for the first camera move, before any idle camera has replaced it.
        currentParkingPosition = googleMap.cameraPosition
    }

    /**
     * The `ParkingActions` methods below share one pattern: create a promise, queue the body on
     * ComponentKit's main executor and return the promise at once. The body resolves it with Unit.
     */
    override fun hideParkingVehicles(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { hideParkingVehiclesBody(promise) }

        return promise
    }

    /**
     * Re-runs the idle-camera handling for the current camera.
     */
    override fun refresh(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { refreshBody(promise) }

        return promise
    }

    /**
     * The body queues `showParkingPin` and resolves without waiting for that step's promise.
     */
    override fun showParkingInfoCard(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { showParkingInfoCardBody(promise) }

        return promise
    }

    override fun clearParkingInfoCards(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { clearParkingInfoCardsBody(promise) }

        return promise
    }

    /**
     * Switches the parent to initial mode and hides the centre pin.
     */
    override fun hideParkingPin(): Promise<Any?, Throwable, Any?> {
        Logger2.instance.debug("[MapParkingViewModel] ")
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { hideParkingPinBody(promise) }

        return promise
    }

    /**
     * Resolves after the check has been started, not after the state machine's answer arrives.
     */
    override fun doCheckParkingPinPlacementIfNeeded(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { doCheckParkingPinPlacementIfNeededBody(promise) }

        return promise
    }

    /**
     * Returns the map to initial mode and queues clearing of the card's items.
     */
    override fun hideParkingInfoCard(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { hideParkingInfoCardBody(promise) }

        return promise
    }

    /**
     * Shows the centre pin and puts the parent map into parking mode.
     */
    override fun showParkingPin(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { showParkingPinBody(promise) }

        return promise
    }

    /**
     * Acts as a toggle: when a route polyline is shown it is removed, otherwise a route to the
     * given vehicle is requested.
     */
    override fun showRouteTo(vehicleLocation: VehicleLocationPoint) {
        val points = mapStateDelegate.currentRoutePolyline
        if (points != null) {
            mapInteractionStateMachine?.removeRouteToParkedVehicle()
        } else {
            mapInteractionStateMachine?.showRouteToParkedVehicle(vehicleLocation)
        }
    }

    /**
     * Setting the state to error triggers `evaluateDataState` through the callback from
     * `configure`, which shows the parking error view.
     */
    override fun errorLoadingParkingAreas() {
        Logger2.instance.debug("[WaitForReadyStateMachine] ready errorLoadingParkingAreas")

        ComponentKit.getMainExecutor().execute { runErrorLoadingParkingAreas(this@MapParkingViewModel) }
    }

    /**
     * Asks the station map component for the proximity threshold. A null promise or a null value
     * leaves the current threshold as it is.
     */
    override fun setupObserving() {
        val promise = findStationMapComponent.parkingAreaProximityDetectionThresholdInMeters()
        parkingAreaProximityDetectionThresholdInMetersPromise = promise

        promise?.onMainValue {
            parkingAreaProximityDetectionThresholdInMetersPromise = null
            if (it != null) {
                parkingAreaProximityDetectionThresholdInMeters = it
            }
        }
    }

    /**
     * Setting the state to ready shows the map content through `evaluateDataState`.
     */
    override fun mapLoadedAndReadyForDisplayingParkingAreas() {
        Logger2.instance.debug("[WaitForReadyStateMachine] ready mapLoadedAndReadyForDisplayingParkingAreas")

        ComponentKit.getMainExecutor().execute { runMapLoadedAndReadyForDisplayingParkingAreas(this@MapParkingViewModel) }
    }

    /**
     * Forwards a copy of the areas to the interaction state machine on the main thread.
     */
    override fun readyWith(parkingAreas: ArrayList<ParkingAreaProtocol>) {
        Logger2.instance.debug("[WaitForReadyStateMachine] ready parkingAreas")

        ComponentKit.getMainExecutor().execute { readyWithBody(parkingAreas) }
    }

    /**
     * `getLocation` may throw. A failure is logged and no event is sent.
     */
    override fun selectedFavoriteLocation(favouriteLocation: FavoriteLocation) {
        try {
            val location = favouriteLocation.getLocation()

            mapInteractionStateMachine?.userSelectedFavoriteLocation(location)
        } catch (e: Exception) {
            Logger2.instance.debug(
                "[FindStationMapViewModel] [selectedFavouriteLocation] error: Couldn't select %s",
                e.localizedMessage
            )
        }
    }

    /**
     * Resolves at once when the map or any manager is missing. Otherwise the parser splits the
     * polygons around the selected area into general, updated and new sets, and the map is rebuilt
     * from those sets.
     */
    private fun highlightAreaForSelectedParkingArea(parkingArea: ParkingAreaProtocol, promise: Promise<Any?, Throwable, Any?>) {
        val map = googleMap ?: return promise.returnValue(Unit)
        val polygonManager: PolygonManager = polygonManager ?: return promise.returnValue(
            Unit
        )
        val markerManager = markerManager ?: return promise.returnValue(
            Unit
        )
        val polylineManager = polylineManager ?: return promise.returnValue(
            Unit
        )
        val groundOverlayManager = groundOverlayManager ?: return promise.returnValue(
            Unit
        )

        geoJsonParserProtocol.updatedPolygonsIntersectingWithInteriorParkingArea(
            parkingArea,
            parkingAreaPolygonList,
            map,
            map.cameraPosition.target,
            polygonManager,
            markerManager,
            polylineManager,
            groundOverlayManager
        ).onMainValue { updatedPolygons ->
            // Update polygons
            val (generalPolygons, updatedParkingAreaPolygons, newParkingAreaPolygons) = updatedPolygons as UpdatedParkingAreaPolygonsSet

            // New and updated polygons are removed first, so the updated ones can be redrawn below
            // without appearing twice in the list.
            val polygonsToBeRemoved = ArrayList(newParkingAreaPolygons)
            polygonsToBeRemoved.addAll(updatedParkingAreaPolygons)

            removeParkingAreaPolygons(polygonsToBeRemoved)

            // With no annotation for the area, the promise resolves after the removal and nothing
            // is added back.
            val pin = markerManager.findParkingAreaAnnotationPointByParkingAreaId(parkingArea.id)
            if (pin == null) {
                promise.returnValue(Unit)
                return@onMainValue
            }
            // Here we know that the pin is present
            val listOfMarkers = markerManager.parkingAreaAnnotationPointMarkerList

            // Every area marker at exactly the pin's position opens its info window and triggers a
            // zoom onto the area.
            for (marker in listOfMarkers) {
                if (marker.position == pin.markerOption.position) {
                    marker.showInfoWindow()
                    mapActionsDelegate?.doZoomToCenterParkingArea(
                        parkingArea,
                        pin.markerOption.position
                    )
                }
            }

            // Updated polygons go through the radius-based drawing. General polygons get the
            // outline style and are added to the map straight away.
            addParkingAreaPolygons(updatedParkingAreaPolygons)

            addUpdatedParkingAreaPolygons(generalPolygons)

            promise.returnValue(Unit)
        }
    }

    /**
     * Re-adds the area's annotation, clears the selection and redraws its polygon. When the area
     * overlaps others, the polygons containing it are rebuilt from `filterParkingAreaPolygons`.
     */
    private fun removeHiglightOfAreaForSelectedParkingArea(parkingArea: ParkingAreaProtocol, promise: Promise<Any?, Throwable, Any?>) {
        val markerManager = markerManager ?: return promise.returnValue(
            Unit
        )

        val pin = markerManager
            .findParkingAreaAnnotationPointByParkingAreaId(parkingArea.id)
        if (pin == null) {
            promise.returnValue(Unit)
            return
        }
        this.markerManager?.addParkingAreaAnnotations(pin)

        // Remove polygons
        val polygon = allParkingAreaPolygons(parkingAreaPolygonList, parkingArea) ?: return

        polygon.isSelected = false

        // Removing and re-adding puts the polygon back through the radius-based drawing with its
        // selection cleared.
        removeParkingAreaPolygons(arrayListOf(polygon))

        addParkingAreaPolygons(arrayListOf(polygon))
        if (!polygon.parkingArea.isOverlapping) {
            promise.returnValue(Unit)
            return
        }

        // The polygons that hold this one as an interior ring. They are replaced by versions
        // rebuilt from their remaining rings.
        val overlappingPolygons = allParkingAreaContainingInteriorPolygon(parkingAreaPolygonList, polygon)

        removeParkingAreaPolygons(overlappingPolygons)

        val polygons = filterParkingAreaPolygons(
            overlappingPolygons,
            polygon
        )

        addParkingAreaPolygons(polygons)
        promise.returnValue(Unit)
    }

    /** - Calculate new polygons set excluding the interior polygon. */
    private fun filterParkingAreaPolygons(
        containers: List<ParkingAreaPolygon>,
        interior: ParkingAreaPolygon
    ): List<ParkingAreaPolygon> {
        // Return if any member is missing
        if (googleMap == null) {
            // Without a map or any of the managers, no rebuilt polygons are returned. The
            // containers were already removed by the caller, so they are then not re-added.
            return emptyList()
        }
        val mapPolygonManager = polygonManager ?: return emptyList()
        val mapMarkerManager = markerManager ?: return emptyList()
        val mapPolylineManager = polylineManager ?: return emptyList()
        val mapGroundOverlayManager = groundOverlayManager ?: return emptyList()

        val usablePolygons = arrayListOf<ParkingAreaPolygon>()

        // For each container, the result holds either a rebuilt polygon or the original one.
        for (polygon in containers) {
            val coordinates = polygon.geoJsonPolygon.outerBoundaryCoordinates
            val interiors = polygon.geoJsonPolygon.innerBoundaryCoordinates

            if (interiors.isNotEmpty() || coordinates.size != interiors.size) {
                // Keep only the holes that do not contain the point taken from the interior polygon
                val interiorCoordinates = interiors.filter { interiorBoundary ->
                    val a = td_2.a(interior.geoJsonPolygon.outerBoundaryCoordinates.toTypedArray())
                    // Each hole is tested with `PolygonGeometry.containsLocation` against `a`,
                    // which is built from the interior polygon's outer ring.
                    !PolygonGeometry.containsLocation(a, interiorBoundary)
                }

                // The outer ring comes first, followed by the kept holes, as GeoJSON polygon rings
                // require. For example, a container with holes H1 (matching the deselected area)
                // and H2 becomes the rings [outer, H2].
                val combinedList = listOf(polygon.geoJsonPolygon.outerBoundaryCoordinates).plus(interiorCoordinates)
                // GeoJSON positions are [longitude, latitude]
                val geoJsonString = combinedList.map { it.map { ck -> listOf(ck.longitude, ck.latitude) } }
                val geoJsonObject = createGeoJsonObject(geoJsonString)

                // The new GeoJSON goes on the interior polygon's layer map through the same
                // managers. Only its first polygon is used.
                val geoJsonData = getPolygonsFromGeoJsonFile(
                    geoJsonObject,
                    interior.geoJsonLayer.map,
                    mapPolygonManager,
                    mapMarkerManager,
                    mapPolylineManager,
                    mapGroundOverlayManager
                )

                // The new object keeps the container's parking area but takes the rebuilt geometry
                // and layer. The original container object is not changed.
                val mutableParkingArea = ParkingAreaPolygon(
                    polygon.parkingArea,
                    geoJsonData.geoJsonPolygons.first() as GeoJsonPolygon,
                    geoJsonData.geoJsonLayer
                )
                usablePolygons.add(mutableParkingArea)
            } else {
                usablePolygons.add(polygon)
            }
        }

        return usablePolygons
    }

    /**
     * Opens the popover on the main thread, with the areas the user can choose from.
     */
    override fun showMultipleParkingAreaSelectionPopup(parkingAreas: List<ParkingAreaProtocol>): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { showMultipleParkingAreaSelectionPopupBody(parkingAreas, promise) }

        return promise
    }

    /**
     * Uses the camera target when a map exists. Before `mapGotten`, it falls back to the centre of
     * `MapHelper`'s Denmark bounds.
     */
    override fun destinationLocationAndName(): Pair<SimpleLocation, String> {
        val position = googleMap?.cameraPosition
        if (position != null) {
            val target = position.target
            return Pair(SimpleLocation(target.latitude, target.longitude), "not implemented")
        }
        val boundsDenmark = MapHelper.getBoundsDenmark()
        return Pair(SimpleLocation(boundsDenmark.center.latitude, boundsDenmark.center.longitude), "Denmark")
    }

    /**
     * The order matters. The placement check runs while `isParkPinBeingAnimated` still holds the
     * value from the move, so it does not touch the warning. Only afterwards are the baseline
     * saved, the flag cleared, polygons near the target drawn and the zoom level checked.
     */
    override fun onCameraIdle() {
        // Check parking placement here
        checkParkingPinPlacement()

        val googleMap = googleMap ?: return
        val positionOfInterest = googleMap.cameraPosition.target

        // The info card is pointed at the camera target, where the pin sits.
        parkingInfoCardViewModel.setParkedVehicle(positionOfInterest)

        currentParkingPosition = googleMap.cameraPosition
        isParkPinBeingAnimated = false
        drawAllPolygonsWithinRadius(parkingAreaPolygonList, positionOfInterest,
            googleMap.cameraPosition.zoom
        )

        checkMapZoomLevel()
    }

    // Motion detection
    override fun onCameraMove() {
        TODO("Not yet implemented")
    }

    /**
     * Any move clears a point selection first. The delayed animation check and the zoom check run
     * only while the pin is shown.
     */
    override fun onCameraMoved() {
        mapInteractionStateMachine?.deselectedParkingAreaPoint()
        if (!showCurrentLocationInMiddleOfMap.get()) {
            return
        }
        // After 50 ms the camera is compared with the saved baseline to choose the pin animation.
        Handler(Looper.getMainLooper()).postDelayed({ onCameraMovedDelayedBody() }, 50L)

        checkMapZoomLevel()
    }

    /**
     * The zoom becomes a `MapZoomLevel` through `oa_2.b` and is compared with the level stored on
     * the shared state. Nothing happens when the level is unchanged. Reaching furthestOut sends
     * the above-threshold event and leaves annotations alone. Moving from furthestOut to a closer
     * level sends the below-threshold event and refreshes the area annotations.
     */
    override fun checkMapZoomLevel() {
        val googleMap = googleMap ?: return
        val cameraPosition = googleMap.cameraPosition ?: return

        val zoomLevel: MapZoomLevel = oa_2.b(cameraPosition.zoom)
        val mapType = mapStateDelegate.latestMapZoomLevel
        var shouldWaitForZoomAction = false
        if (zoomLevel != mapType) {
            if (zoomLevel == MapZoomLevel.furthestOut) {
                shouldWaitForZoomAction = true
                mapInteractionStateMachine?.mapZoomedAboveThreshold()
            } else {
                mapInteractionStateMachine?.mapZoomedBelowThreshold()
            }
            // The new level is stored in both branches, so calling again at the same zoom sends no
            // further event.
            mapStateDelegate.latestMapZoomLevel = zoomLevel

            if (!shouldWaitForZoomAction) {
                markerManager?.updateParkingAreaAnnotations(mapStateDelegate)
            }
        }
    }

    override fun onMapClick() {
    }

    /**
     * Removes every polygon and every area annotation on the main thread.
     */
    override fun hideParkingAreas(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { hideParkingAreasBody(promise) }

        return promise
    }

    /**
     * This view model has no popover state to clear, so the step only resolves the promise.
     */
    override fun hideMultipleParkingAreaSelectionPopup(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { resolve(promise) }

        return promise
    }

    /**
     * Builds and shows the overlays for the given areas on the main thread.
     */
    override fun showParkingAreas(parkingAreas: List<ParkingAreaProtocol>): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { showParkingAreasBody(parkingAreas, promise) }

        return promise
    }

    /**
     * Marks the area's polygon as selected and, when asked, highlights it.
     */
    override fun selectedParkingArea(
        parkingArea: ParkingAreaProtocol,
        shouldHighlightArea: Boolean
    ): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { selectedParkingAreaBody(parkingArea, shouldHighlightArea, promise) }

        return promise
    }

    /**
     * Clears the area's selection and, when asked, removes its highlight.
     */
    override fun deselectedParkingArea(
        parkingArea: ParkingAreaProtocol,
        shouldRemoveHighlight: Boolean
    ): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { deselectedParkingAreaBody(parkingArea, shouldRemoveHighlight, promise) }

        return promise
    }

    /**
     * The body runs the verification flow only after a front-page start.
     */
    override fun showParkingPopover(parkingArea: ParkingAreaProtocol): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute {
            runShowParkingPopover(this, promise, parkingArea)
        }

        return promise
    }

    /**
     * Replaces the vehicle markers on the main thread.
     */
    override fun showParkingVehicles(vehicles: List<MapParkingVehicle>): Promise<Any?, Throwable, Any?> {
        Logger2.instance.debug("[MapParkingViewModel] ")

        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute { showParkingVehiclesBody(vehicles, promise) }

        return promise
    }

    /**
     * Clears every polygon's selection at once. One second later, placement is checked again
     * against whatever the camera target is at that time.
     */
    fun onAddressClick(location: GeoLocation) {
        mapInteractionStateMachine?.movingParkingPin()
        mapInteractionStateMachine?.userClickedAddress(location)
        parkingAreaPolygonList.forEach { it.isSelected = false }
        Handler(Looper.getMainLooper()).postDelayed({ runOnAddressClick(this@MapParkingViewModel) }, 1_000)
    }

    /**
     * Looks up the area by id through the app state's parking areas component. On the main thread,
     * its polygon, if one is loaded, goes to the state machine. An area without a polygon causes
     * no event.
     */
    fun onAreaClick(id: String) {
        AppComponentRegistry.instance.appState.getParkingAreasComponent().parkingAreaWithId(id).onMainValue { parkingArea ->
            runShowSinglePolygonSelection(this@MapParkingViewModel, parkingArea as ParkingAreaProtocol)
        }
    }

    fun getShowCurrentLocationInMiddleOfMap() = showCurrentLocationInMiddleOfMap

    fun setUserActivateStartParkingFromFrontPage(state: Boolean) {
        userActivatedStartParkingFromFrontPage = state
    }

    /**
     * The view binds to this field. After `setAnimationFrame`, the listener uses the new field.
     */
    fun getAnimationFrame(): ObservableField<AnimationFrameState> = animationFrame

    fun setAnimationFrame(animationFrame: ObservableField<AnimationFrameState>) {
        this.animationFrame = animationFrame
    }

    /**
     * Each parking item whose `vehicleLocation` equals the value `vd.e` gives for the coordinates
     * gets the new distance text. A null location passes nulls for both coordinates.
     */
    fun distanceToParkedVehicleUpdated(vehicleLocation: GeoLocation?, distance: String) {
        for (item in processIndicatorContainerViewModel.parkingItems) {
            if (item.vehicleLocation == vd.e(vehicleLocation?.latitude, vehicleLocation?.longitude)) {
                item.updateDistanceToVehicle(distance)
            }
        }
    }

    /**
     * Tears down in order: the card first, then the area observation under the same key used to
     * start it. The field is cleared before the pending threshold promise is cancelled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        this.parkingInfoCardViewModel.onDestroy()
        this.parkingMapPageComponent.stopObserveParkingAreas(parkingAreasObserverKey)
        val thresholdPromise = parkingAreaProximityDetectionThresholdInMetersPromise
        parkingAreaProximityDetectionThresholdInMetersPromise = null
        thresholdPromise?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {

    }

    /**
     * Turns on parking mode, then runs the zoom check. That check sends an event only if the level
     * differs from the one stored on the shared state.
     */
    override fun setMapFilterType(newFilter: MapFilter.parking) {
        mapInteractionStateMachine?.parkingModeEnabled()
        checkMapZoomLevel()
    }

    override fun onMapTap() {
    }

    /**
     * The info card is hidden first. The selection callback places the pin in the chosen area, or
     * reports it as outside when nothing was picked.
     */
    private fun showMultipleParkingAreaSelectionPopupBody(parkingAreas: List<ParkingAreaProtocol>, promise: Promise<Any?, Throwable, Any?>) {
        hideParkingInfoCard()
        val navigationViewModel = AnyNavigationViewModel(DefaultNavigationTarget)
        val areas = ArrayList(parkingAreas)
        val select = ParkingAreaSelectionViewModel.ViewType.select(areas)
        val selectionViewModel = ParkingAreaSelectionViewModel(select) { protocol: ParkingAreaProtocol? ->
            if (protocol != null) {
                val selectedAreas = arrayListOf(protocol)
                mapInteractionStateMachine?.placedParkingPinIn(selectedAreas)
            } else {
                mapInteractionStateMachine?.placedParkingPinOutsideParkingArea()
            }
        }
        navigationViewModel.wrapHeight.set(true)
        // The popover is built on the current activity, read from `ActivityTracker` and cast to
        // `BaseActivity`.
        val activity = ActivityTracker.currentActivity.get()!! as BaseActivity
        OKDaldaTraCreator(activity).createDaldaTra(navigationViewModel).showPopover(selectionViewModel, true)
        promise.returnValue(Unit)
    }

    /**
     * Only acts when a map is present, but it always resolves the promise. All vehicle markers are
     * removed first, and the centre pin is hidden when any vehicle is given. Vehicles without a
     * location get no marker: 3 vehicles with one missing location give 2 markers.
     */
    private fun showParkingVehiclesBody(vehicles: List<MapParkingVehicle>, promise: Promise<Any?, Throwable, Any?>) {
        if (googleMap != null) {
            val vehiclesAsArrayList = ArrayList(vehicles)
            markerManager?.removeVehicleMarkers()
            if (vehiclesAsArrayList.size > 0) {
                hideParkingPin()
            }
            // Add new
            for (vehicle in vehiclesAsArrayList) {
                if (vehicle.location != null) {
                    val position = LatLng(
                        vehicle.location!!.latitude,
                        vehicle.location!!.longitude
                    )

                    // The anchor (0.5, 1.0) is the image's bottom centre, so the pin's tip sits on
                    // the vehicle's position, and a flat marker lies on the map surface.
                    val markerOptions = MarkerOptions()
                        .position(position)
                        .flat(true)
                        .anchor(0.5f, 1.0f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.bil_pin))

                    markerManager?.addVehicleMarker(vehicle, markerOptions)
                }
            }
        }

        promise.returnValue(Unit)
    }

    /**
     * Resolves at once when the map or a manager is missing. The parser's overlay set goes to
     * `showParkingAreasOverlay`, which receives the promise. A parser error also resolves the
     * promise with Unit instead of failing it.
     */
    private fun showParkingAreasBody(parkingAreas: List<ParkingAreaProtocol>, promise: Promise<Any?, Throwable, Any?>) {
        Logger2.instance.debug("FindStationMapViewModel [GoogleMap Animate] showParkingAreas")

        val googleMap = googleMap ?: return promise.returnValue(Unit)
        val mapPolygonManager = polygonManager ?: return promise.returnValue(
            Unit
        )
        val mapMarkerManager = markerManager ?: return promise.returnValue(
            Unit
        )
        val mapPolylineManager = polylineManager ?: return promise.returnValue(
            Unit
        )
        val mapGroundOverlayManager = groundOverlayManager ?: return promise.returnValue(
            Unit
        )

        geoJsonParserProtocol.polygonsFor(
            parkingAreas,
            googleMap,
            mapPolygonManager,
            mapMarkerManager,
            mapPolylineManager,
            mapGroundOverlayManager
        )
            .onMainValue { polygons ->
                // The parser resolves with the areas' overlay set.
                showParkingAreasOverlay(mapMarkerManager, promise, polygons as ParkingAreaOverlaySet)
            }
            .onMainError { promise.returnValue(Unit) }
    }

    /**
     * The pin animates only on a pure pan, where bearing, zoom and tilt match the saved baseline.
     * A baseline longitude greater than the current one picks the RIGHT frames; equal or smaller
     * picks LEFT. Example: baseline 12.5, now 12.4 gives RIGHT with direction false.
     */
    private fun onCameraMovedDelayedBody() {
        val position = googleMap?.cameraPosition
        val currentPosition = currentParkingPosition
        if (position != null && currentPosition != null && currentPosition.bearing == position.bearing &&
            currentPosition.zoom == position.zoom && currentPosition.tilt == position.tilt
        ) {
            if (currentPosition.target.longitude > position.target.longitude) {
                isParkPinBeingAnimated = true
                parkingPinAnimationDirection = false
                animationFrame.set(BeginningFrame(AnimationFrameType.PARKING_PIN_ANIMATION_RIGHT))
            } else {
                isParkPinBeingAnimated = true
                parkingPinAnimationDirection = true
                animationFrame.set(BeginningFrame(AnimationFrameType.PARKING_PIN_ANIMATION_LEFT))
            }
        }
    }

    /**
     * Resolves when the area has no loaded polygon. The selection flag is set before any
     * highlight, and the highlight step resolves the promise itself.
     */
    private fun selectedParkingAreaBody(parkingArea: ParkingAreaProtocol, shouldHighlightArea: Boolean, promise: Promise<Any?, Throwable, Any?>) {
        val polygon = allParkingAreaPolygons(parkingAreaPolygonList, parkingArea)
            ?: return promise.returnValue(Unit)

        polygon.isSelected = true
        if (shouldHighlightArea) {
            highlightAreaForSelectedParkingArea(parkingArea, promise)
        } else {
            promise.returnValue(Unit)
        }
    }

    /**
     * Resolves when the area has no loaded polygon. Otherwise the flag is cleared, and removing
     * the highlight takes over the promise.
     */
    private fun deselectedParkingAreaBody(parkingArea: ParkingAreaProtocol, shouldRemoveHighlight: Boolean, promise: Promise<Any?, Throwable, Any?>) {
        val polygon = allParkingAreaPolygons(parkingAreaPolygonList, parkingArea)
            ?: return promise.returnValue(Unit)

        polygon.isSelected = false

        if (shouldRemoveHighlight) {
            removeHiglightOfAreaForSelectedParkingArea(parkingArea, promise)
        } else {
            promise.returnValue(Unit)
        }
    }

    /**
     * Removes every vehicle marker.
     */
    private fun hideParkingVehiclesBody(promise: Promise<Any?, Throwable, Any?>) {
        markerManager?.removeVehicleMarkers()
        promise.returnValue(Unit)
    }

    /**
     * The check's result comes later through the state machine's promise; this one resolves right
     * away.
     */
    private fun doCheckParkingPinPlacementIfNeededBody(promise: Promise<Any?, Throwable, Any?>) {
        checkParkingPlacementIfNeeded()
        promise.returnValue(Unit)
    }

    /**
     * Polygons and annotations go together, so no orphan area markers remain.
     */
    private fun hideParkingAreasBody(promise: Promise<Any?, Throwable, Any?>) {
        removeAllParkingAreaPolygons()
        markerManager?.removeParkingAreaAnnotations()
        promise.returnValue(Unit)
    }

    /**
     * `clearParkingInfoCards` is queued as its own step; this promise does not wait for it.
     */
    private fun hideParkingInfoCardBody(promise: Promise<Any?, Throwable, Any?>) {
        mapMotionStateDelegate(MapViewModel.MapMotionState.MapMode.initial)
        clearParkingInfoCards()
        promise.returnValue(Unit)
    }

    /**
     * The flag lets camera moves drive the pin animation.
     */
    private fun showParkingPinBody(promise: Promise<Any?, Throwable, Any?>) {
        showCurrentLocationInMiddleOfMap.set(true)
        mapMotionStateDelegate(MapViewModel.MapMotionState.MapMode.parking)
        promise.returnValue(Unit)
    }

    /**
     * Empties the info card's items.
     */
    private fun clearParkingInfoCardsBody(promise: Promise<Any?, Throwable, Any?>) {
        parkingInfoCardViewModel.removeItems()
        promise.returnValue(Unit)
    }

    /**
     * Switching to initial mode and clearing the flag stops camera moves from driving the pin
     * animation.
     */
    private fun hideParkingPinBody(promise: Promise<Any?, Throwable, Any?>) {
        mapMotionStateDelegate(MapViewModel.MapMotionState.MapMode.initial)
        showCurrentLocationInMiddleOfMap.set(false)
        promise.returnValue(Unit)
    }

    /**
     * Behaves as if the camera had just stopped: placement, info card, drawing and zoom level are
     * all refreshed.
     */
    private fun refreshBody(promise: Promise<Any?, Throwable, Any?>) {
        onCameraIdle()
        promise.returnValue(Unit)
    }

    private fun showParkingInfoCardBody(promise: Promise<Any?, Throwable, Any?>) {
        showParkingPin()
        promise.returnValue(Unit)
    }

    /**
     * The copy is what the state machine receives.
     */
    private fun readyWithBody(parkingAreas: ArrayList<ParkingAreaProtocol>) {
        val areas = ArrayList(parkingAreas)
        mapInteractionStateMachine?.updatedParkingAreas(areas)
    }

    /**
     * The static entry points take the view model as an argument and forward to its private bodies
     * and listeners. They add no work of their own except in the result, selection and popover
     * runners.
     */
    companion object {
        /** Answers [promise] with Unit on the main executor: the step has nothing to do. */
        @JvmStatic
        fun resolve(promise: Promise<*, *, *>) {
            (promise as Promise<Any?, Throwable, Any?>).returnValue(Unit)
        }

        /** The area markers' drawer, on the current context (DebugToolProvider 1). */
        @JvmStatic
        fun createParkingAreaMarkerGenerator(): ParkingAreaMarkerGenerator = ParkingAreaMarkerGenerator(ActivityTracker.getContext())

        /** MapParkingMarkerClickListener 0: a click on a parked vehicle's marker. */
        @JvmStatic
        fun runOnVehicleMarkerClicked(viewModel: MapParkingViewModel, marker: Marker): Boolean =
            viewModel.onVehicleMarkerClicked.onMarkerClick(marker)

        /** MapParkingMarkerClickListener 1: a click on a parking area's marker. */
        @JvmStatic
        fun runOnParkingAreaMarkerClicked(viewModel: MapParkingViewModel, marker: Marker): Boolean =
            viewModel.onParkingAreaMarkerClicked.onMarkerClick(marker)

        /**
         * ParkingSelectionFunction 0: once the start is confirmed, the info card starts parking in
         * the popover's area when its view is rendered; the confirmed area itself is not used.
         */
        @JvmStatic
        fun runShowParkingPopoverCallback(viewModel: MapParkingViewModel, parkingArea: ParkingAreaProtocol, selectedArea: ParkingAreaProtocol) {
            viewModel.parkingInfoCardViewModel.invokeStartParkingFromFrontPageWhenTheViewIsRendered(parkingArea)
        }

        /** MapParkingPromiseRunnable 0 to 8: the promise actions' main-thread steps. */
        @JvmStatic
        fun runHideParkingVehicles(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.hideParkingVehiclesBody(promise)
        }

        /**
         * Starts the placement re-check and resolves.
         */
        @JvmStatic
        fun runDoCheckParkingPinPlacementIfNeeded(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.doCheckParkingPinPlacementIfNeededBody(promise)
        }

        /**
         * Clears polygons and area annotations.
         */
        @JvmStatic
        fun runHideParkingAreas(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.hideParkingAreasBody(promise)
        }

        /**
         * Initial mode plus queued card clearing.
         */
        @JvmStatic
        fun runHideParkingInfoCard(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.hideParkingInfoCardBody(promise)
        }

        /**
         * Shows the pin in parking mode.
         */
        @JvmStatic
        fun runShowParkingPin(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.showParkingPinBody(promise)
        }

        /**
         * Empties the card's items.
         */
        @JvmStatic
        fun runClearParkingInfoCards(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.clearParkingInfoCardsBody(promise)
        }

        /**
         * Hides the pin in initial mode.
         */
        @JvmStatic
        fun runHideParkingPin(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.hideParkingPinBody(promise)
        }

        /**
         * Re-runs the idle-camera handling.
         */
        @JvmStatic
        fun runRefresh(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.refreshBody(promise)
        }

        /**
         * Queues the pin step and resolves.
         */
        @JvmStatic
        fun runShowParkingInfoCard(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>) {
            viewModel.showParkingInfoCardBody(promise)
        }

        /** MapParkingPromiseRunnable's other kinds: the ready areas reach the interaction state machine. */
        @JvmStatic
        fun runReadyWith(parkingAreas: ArrayList<ParkingAreaProtocol>, viewModel: MapParkingViewModel) {
            viewModel.readyWithBody(parkingAreas)
        }

        /** MapParkingAreaPromiseRunnable 0: deselectedParkingArea's main-thread step. */
        @JvmStatic
        fun runDeselectedParkingArea(viewModel: MapParkingViewModel, parkingArea: ParkingAreaProtocol, promise: Promise<Any?, Throwable, Any?>, shouldRemoveHighlight: Boolean) {
            viewModel.deselectedParkingAreaBody(parkingArea, shouldRemoveHighlight, promise)
        }

        /** MapParkingAreaPromiseRunnable's other kinds: selectedParkingArea's main-thread step. */
        @JvmStatic
        fun runSelectedParkingArea(viewModel: MapParkingViewModel, parkingArea: ParkingAreaProtocol, promise: Promise<Any?, Throwable, Any?>, shouldHighlightArea: Boolean) {
            viewModel.selectedParkingAreaBody(parkingArea, shouldHighlightArea, promise)
        }

        /** MapParkingActionRunnable 0: the areas failed to load. */
        @JvmStatic
        fun runErrorLoadingParkingAreas(viewModel: MapParkingViewModel) {
            viewModel.findMapParkingReadyState.set(MapViewModel.FindMapParkingReadyState.error)
        }

        /** MapParkingActionRunnable 1: the pin animation check 50 ms after a camera move. */
        @JvmStatic
        fun runOnCameraMoved(viewModel: MapParkingViewModel) {
            viewModel.onCameraMovedDelayedBody()
        }

        /** MapParkingActionRunnable 2: the map is ready for the parking areas. */
        @JvmStatic
        fun runMapLoadedAndReadyForDisplayingParkingAreas(viewModel: MapParkingViewModel) {
            viewModel.findMapParkingReadyState.set(MapViewModel.FindMapParkingReadyState.ready)
        }

        /** MapParkingActionRunnable's other kinds: the pin check a second after an address click. */
        @JvmStatic
        fun runOnAddressClick(viewModel: MapParkingViewModel) {
            viewModel.checkParkingPinPlacement()
        }

        /** MapParkingPromiseListRunnable 0. */
        @JvmStatic
        fun runShowMultipleParkingAreaSelectionPopup(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>, parkingAreas: List<ParkingAreaProtocol>) {
            viewModel.showMultipleParkingAreaSelectionPopupBody(parkingAreas, promise)
        }

        /** MapParkingPromiseListRunnable 1. */
        @JvmStatic
        fun runShowParkingVehicles(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>, vehicles: List<MapParkingVehicle>) {
            viewModel.showParkingVehiclesBody(vehicles, promise)
        }

        /** MapParkingPromiseListRunnable's other kinds. */
        @JvmStatic
        fun runShowParkingAreas(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>, parkingAreas: List<ParkingAreaProtocol>) {
            viewModel.showParkingAreasBody(parkingAreas, promise)
        }

        /** MapParkingResultFunction 0: the observed areas, or their failure. */
        @JvmStatic
        fun runReloadParkingAreas(viewModel: MapParkingViewModel, result: ParkingAreasObservingResult) {
            // A success forwards the areas to both state machines; a failure tells the
            // wait-for-ready machine that the areas are not available.
            when (result) {
                is ParkingAreasObservingResult.success -> viewModel.didReloadParkingAreas(result.parkingAreas)
                is ParkingAreasObservingResult.failure -> viewModel.didFailToReloadParkingAreas(result.error)
            }
        }

        /** MapParkingResultFunction's other kinds: the clicked area's polygon, if loaded. */
        @JvmStatic
        fun runShowSinglePolygonSelection(viewModel: MapParkingViewModel, parkingArea: ParkingAreaProtocol) {
            allParkingAreaPolygons(viewModel.parkingAreaPolygonList, parkingArea)?.let { polygon ->
                viewModel.mapInteractionStateMachine?.handleFilteredParkingAreaSearchSelection(polygon)
            }
        }

        /** showParkingPopover's main-thread step. */
        @JvmStatic
        fun runShowParkingPopover(viewModel: MapParkingViewModel, promise: Promise<Any?, Throwable, Any?>, parkingArea: ParkingAreaProtocol) {
            // The verification flow runs only after a front-page start, and only with both the
            // state machine and the map present. Its confirmation starts parking in this popover's
            // area once the card's view is rendered.
            if (viewModel.userActivatedStartParkingFromFrontPage) {
                val interactionStateMachine = viewModel.mapInteractionStateMachine
                val googleMap = viewModel.googleMap
                if (interactionStateMachine != null && googleMap != null) {
                    viewModel.parkingStartVerificationFlowHandler.selectedParkingArea(
                        viewModel.parkingAreaPolygonList,
                        googleMap,
                        { selectedArea ->
                            runShowParkingPopoverCallback(viewModel, parkingArea, selectedArea)
                        },
                        interactionStateMachine,
                        viewModel.parkingAreaProximityDetectionThresholdInMeters,
                        viewModel.mapStateDelegate.userLocation,
                        viewModel.mapActionsDelegate
                    )
                }
            }
            // The flag is cleared on every path, so a later popover without a new front-page start
            // skips the flow.
            viewModel.setUserActivateStartParkingFromFrontPage(false)
            promise.returnValue(Unit)
        }
    }
}
