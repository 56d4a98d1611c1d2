/*
 * Shows one charging location on a car head unit: a Google map drawn into the car surface, next to
 * a pane with the address, distance and actions. The surface reaches attachSurface, which builds a
 * virtual display, a Presentation and a MapView. MapScreenObserver runs that setup on start and
 * tears the map down on stop. The presenter's current SimpleLocation feeds both moveCamera, which
 * frames the station and that location together, and updateLocationMarker. onGetTemplate rebuilds
 * the car template from the same state and from the gpsEnabled flag.
 */
package app.evcharging.map

import android.app.Presentation
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.SurfaceContainer
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Header
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapController
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.car.ClickHandler
import app.car.EventCollector
import app.car.ServiceFactory2
import app.di2.EVChargerMapPresenterFactory
import app.di2.EVChargerMapTemplateFactory
import app.evcharging.flow.ScreenAction
import app.location2.SimpleLocation
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import com.google.android.gms.internal.mlkit_vision_barcode.y1_2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dk.brarono.evcharging.remote.model.ev_at_okstations.ActionDispatcher
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widgets.pickers.ActionRunner

class EVChargerMapScreen(
    carContext: CarContext,
    internal val location: EVChargingLocation,
    val stationSource: ActionDispatcher,
    val carStateFactory: ScreenAction,
    private val evChargerMapTemplateFactory: EVChargerMapTemplateFactory,
    internal val evChargerMapPresenterFactory: EVChargerMapPresenterFactory,
) : Screen(carContext) {
    /**
     * Stays null until attachSurface succeeds; MapScreenObserver.onStart checks it to decide
     * whether the surface callback must still be registered.
     */
    var virtualDisplay: VirtualDisplay? = null
    var presentation: Presentation? = null
    var mapView: MapView? = null
    var googleMap: GoogleMap? = null
    /**
     * Read by MapScreenObserver.onStart to rebuild the map on the same surface after onStop
     * destroyed the previous MapView.
     */
    var surfaceContainer: SurfaceContainer? = null
    /**
     * Area whose width moveCamera fits its zoom to; while it is null and a location exists,
     * moveCamera returns without moving.
     */
    var visibleBounds: Rect? = null
    var gpsEnabled: Boolean = false

    var locationMarker: Marker? = null
    /**
     * Set once an arrow marker has replaced the circle; nothing here clears it, so once the arrow
     * is shown it stays.
     */
    var headingMarker: Boolean = false

    /**
     * Set 300 ms after each camera move and reset to false by MapScreenObserver.onStop.
     */
    var delayElapsed: Boolean = false

    private val contentParams = lazy(ActionRunner(19, this, carContext))

    private val presenterLazy = lazy(ChargingActions(this, 0))

    val appManager = lazy(ServiceFactory2(carContext, 1))

    /**
     * Station state is collected only while the screen is RESUMED, and repeatOnLifecycle restarts
     * that collection on each resume; the location channel is collected for the whole life of
     * lifecycleScope.
     */
    init {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                getPresenter().stationStateFlow.collect(EventCollector(this@EVChargerMapScreen, 12))
            }
        }
        lifecycle.addObserver(MapScreenObserver(this, carContext))
        lifecycleScope.launch { getPresenter().locationChannelFlow.flow.collect(ResultFlowCollector(this@EVChargerMapScreen)) }
    }

    companion object {
        val backgroundColor: Color = Color(0xFF252525)

        fun attachSurface(screen: EVChargerMapScreen, container: SurfaceContainer) {
            // A container with no surface, no dpi or a zero size can't back a virtual display, so
            // it is ignored and the screen stays without a map.
            if (container.surface != null && container.dpi != 0 && container.height != 0 && container.width != 0) {
                val virtualDisplay: VirtualDisplay =
                    screen.carContext.getSystemService(DisplayManager::class.java)!!.createVirtualDisplay(
                        "EVChargerMapScreen",
                        container.width,
                        container.height,
                        container.dpi,
                        container.surface,
                        8,
                    )
                screen.virtualDisplay = virtualDisplay

                val options: GoogleMapOptions = GoogleMapOptions()
                    .camera(CameraPosition(screen.location.toLatLng(), 13f, 0f, 0f))
                val mapView: MapView = MapView(screen.carContext, options)
                // No Activity hosts this MapView, so its lifecycle is driven by hand up to resumed
                // before it is shown; MapScreenObserver.onStop drives it back down.
                mapView.onCreate(null)
                mapView.onStart()
                mapView.onResume()

                screen.mapView = mapView
                // The Presentation renders the MapView onto the virtual display, whose output
                // lands on the car surface.
                val presentation: Presentation = Presentation(screen.carContext, virtualDisplay.display)
                presentation.setContentView(mapView)
                presentation.show()
                screen.presentation = presentation
                // The map is handed over asynchronously; until googleMap is assigned, moveCamera
                // and updateLocationMarker return early.
                mapView.getMapAsync(StationMarkerRenderer(screen, mapView, container, virtualDisplay))
            }
        }
    }

    /**
     * The lazily created presenter is cast to LocationStateHolder; its state flows feed the
     * camera, the marker and the template.
     */
    fun getPresenter(): LocationStateHolder {
        return presenterLazy.value as LocationStateHolder
    }

    /**
     * Converts 36 dp to pixels, using the virtual display's metrics when one exists and the car
     * context's density otherwise; for example, a density of 2.0 gives 72 px.
     */
    fun getIconSizePx(virtualDisplay: VirtualDisplay?): Int {
        if (virtualDisplay == null) return (36 * this.carContext.resources.displayMetrics.density).toInt()
        val metrics: DisplayMetrics = DisplayMetrics()
        virtualDisplay.display.getMetrics(metrics)
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, metrics).toInt()
    }

    fun moveCamera(animate: Boolean) {
        val stationState: SimpleLocation? = getPresenter().stationStateFlow.value
        val googleMap: GoogleMap = this.googleMap ?: return
        // Without a current location, only the station is shown, centred at zoom 13.
        if (stationState == null) {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(location.toLatLng(), 13f)
            if (animate) {
                googleMap.animateCamera(cameraUpdate)
            } else {
                googleMap.moveCamera(cameraUpdate)
            }
            return
        }
        val visibleBounds: Rect = this.visibleBounds ?: return
        val latLng: LatLng = location.toLatLng()
        // Meters per pixel at zoom level 0, scaled by a fixed latitude factor
        val metersPerPixel: Double = Math.cos(Math.toRadians(56.0)) * 156543.03392
        // The camera centres on the plain average of the two latitudes and of the two longitudes.
        val latDiff: Double = latLng.latitude - stationState.latitude

        val midPoint: LatLng = LatLng(
            latDiff / 2.0 + stationState.latitude,
            (latLng.longitude - stationState.longitude) / 2.0 + stationState.longitude
        )
        val distanceInMeters: Double = stationState.distanceTo(SimpleLocation(latLng.latitude, latLng.longitude)).distance
        val display = this.virtualDisplay?.display
        // widthRatio is the visible area's share of the display width, or 0.5 with no display;
        // multiplied by the visible width, it gives the pixel span the distance must fit into.
        val widthRatio: Float = if (display != null) {
            visibleBounds.width().toFloat() / display.width
        } else {
            0.5f
        }
        // Zoom level at which both points fit into the visible part of the map
        val zoomForArea: Float =
            (Math.log(metersPerPixel / (distanceInMeters / (visibleBounds.width() * widthRatio))) / Math.log(2.0) + -1.5f).toFloat()

        // Example: a visible width of 800 on a 1600-wide display gives 400 px; a 2000 m distance
        // is then 5 m per px; 87,538 / 5 ≈ 17,508, log2 ≈ 14.1, and subtracting 1.5 gives zoom ≈
        // 12.6.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(midPoint, zoomForArea)

        if (animate) {
            googleMap.animateCamera(cameraUpdate)
        } else {
            googleMap.moveCamera(cameraUpdate)
        }

        // Each call starts its own timer, so delayElapsed turns true 300 ms after the latest move
        // even if an earlier timer already set it.
        lifecycleScope.launch {
            delay(300)
            delayElapsed = true
        }
    }

    fun updateLocationMarker() {
        val stationState: SimpleLocation = getPresenter().stationStateFlow.value ?: return
        val googleMap: GoogleMap = this.googleMap ?: return

        // A bearing of exactly 0 counts as no heading: the circle icon is used and the rotation is
        // left unchanged.
        val bearingIsZero = (stationState.bearing == 0f)

        // The first non-zero bearing removes the circle so it is recreated below as an arrow.
        // Example: a fix with bearing 0 adds the circle; the next fix with bearing 90 removes it,
        // adds the north arrow, sets headingMarker and rotates the arrow to 90.
        if (!headingMarker && !bearingIsZero) {
            locationMarker?.remove()
            locationMarker = null
        }

        if (locationMarker == null) {
            val icon = if (!bearingIsZero) {
                BitmapDescriptorFactory.fromResource(R.drawable.mylocation_north)
            } else {
                BitmapDescriptorFactory.fromResource(R.drawable.location_circle)
            }
            val markerOptions = MarkerOptions()
                .position(y1_2.a(stationState))
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(icon)

            locationMarker = googleMap.addMarker(markerOptions)

            if (!bearingIsZero) headingMarker = true
        }

        // The position is refreshed on every call, including right after the marker is created.
        locationMarker?.setPosition(y1_2.a(stationState))

        if (!bearingIsZero) {
            locationMarker?.setRotation(stationState.bearing)
        }
    }

    /**
     * The car host calls this whenever the screen is invalidated, so the row and the GPS icon
     * reflect the state at that moment.
     */
    override fun onGetTemplate(): Template {
        val params = contentParams.value as MapScreenParams
        val currentLocation: SimpleLocation? = getPresenter().stationStateFlow.value
        val gpsOn = gpsEnabled
        val onDetails = ChargingActions(this, 1)
        val onDirections = ChargingActions(this, 2)
        val onGps = ChargingActions(this, 3)
        val onZoomIn = ChargingActions(this, 4)
        val onZoomOut = ChargingActions(this, 5)
        val context = params.carContext
        val location = params.location
        val addressText: String? = location.address?.formattedAddress
        // Distance is null without a current location; the row is left out when both address and
        // distance are missing.
        val distanceText: String? = currentLocation?.let {
            ud_2.b(it.distanceTo(SimpleLocation(location.latitude, location.longitude)).distance.toInt())
        }

        val builder = Pane.Builder()
        if (addressText != null || distanceText != null) {
            // listOfNotNull keeps only the parts that are present, so one value gives a
            // single-line title and two give two lines.
            builder.addRow(
                Row.Builder()
                    .setTitle(listOfNotNull(addressText, distanceText).joinToString("\n"))
                    .build()
            )
        }
        val pane = builder
            .addAction(
                Action.Builder()
                    .setTitle(context.getString(dk.ok.android.obrono.R.string.auto_see_details))
                    .setFlags(Action.FLAG_PRIMARY)
                    .setOnClickListener(ClickHandler(onDetails, 8))
                    .build()
            )
            .addAction(
                Action.Builder()
                    .setTitle(context.getString(dk.ok.android.obrono.R.string.auto_directions))
                    .setOnClickListener(ClickHandler(onDirections, 9))
                    .build()
            )
            .build()
        val contentTemplate = PaneTemplate.Builder(pane)
            .setHeader(Header.Builder().setTitle(location.name).setStartHeaderAction(Action.BACK).build())
            .build()

        // The GPS button shows the gpsEnabled value read when this template was built.
        val gpsIcon = if (gpsOn) {
            dk.ok.android.obrono.R.drawable.icon_carplay_gps_on
        } else {
            dk.ok.android.obrono.R.drawable.icon_carplay_gps_off
        }

        // The map strip holds PAN plus GPS, zoom-in and zoom-out buttons, each wired through
        // ClickHandler to its own ChargingActions instance.
        return MapWithContentTemplate.Builder().run {
            setContentTemplate(contentTemplate)
            setMapController(
                MapController.Builder()
                    .setMapActionStrip(
                        ActionStrip.Builder()
                            .addAction(Action.PAN)
                            .addAction(
                                Action.Builder()
                                    .setIcon(
                                        CarIcon.Builder(
                                            IconCompat.createWithResource(
                                                context,
                                                gpsIcon
                                            )
                                        ).build()
                                    )
                                    .setOnClickListener(
                                        ClickHandler(onGps, 10)
                                    )
                                    .build()
                            )
                            .addAction(
                                Action.Builder()
                                    .setIcon(
                                        CarIcon.Builder(
                                            IconCompat.createWithResource(
                                                context,
                                                dk.ok.android.obrono.R.drawable.icon_carplay_plus
                                            )
                                        ).build()
                                    )
                                    .setOnClickListener(
                                        ClickHandler(onZoomIn, 11)
                                    )
                                    .build()
                            )
                            .addAction(
                                Action.Builder()
                                    .setIcon(
                                        CarIcon.Builder(
                                            IconCompat.createWithResource(
                                                context,
                                                dk.ok.android.obrono.R.drawable.icon_carplay_minus
                                            )
                                        ).build()
                                    )
                                    .setOnClickListener(
                                        ClickHandler(onZoomOut, 12)
                                    )
                                    .build()
                            )
                            .build()
                    )
                    .build()
            )
            build()
        }
    }
}
