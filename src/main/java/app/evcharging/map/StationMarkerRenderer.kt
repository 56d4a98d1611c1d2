/*
 * Sets up a Google map when it becomes ready, in one of two ways picked by the constructor used.
 * The car-screen setup hands the map to EVChargerMapScreen, styles it and pads it. It then adds a
 * single charger marker and asks the screen to move its camera and redraw. The station setup draws
 * one lettered pin per station, with an icon chosen by the selected facility. It fits the camera
 * to all of them and then wires the click listeners. Each constructor sets type together with the
 * three rendererArg fields, and onMapReady casts those fields back by type.
 */
package app.evcharging.map

import android.hardware.display.VirtualDisplay
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.car.app.SurfaceContainer
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.bindingadapters.ViewBitmaps
import app.bindings.AppContext
import app.diagnostics.CallbackDispatcher
import app.map2.MapClickListener
import app.map2.NoOpLatLngListener
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import dk.brarono.okbilistkit.R
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.entities.StationType
import fonts.FontCache
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import shape.dk.okbil.pages.multiplestations.stations.OnStationSelectedProtocol

// Type 0 draws the EV charger on the car screen map, type 1 draws the indexed station pins.
class StationMarkerRenderer : OnMapReadyCallback {
    /**
     * Set only by the constructors: 1 for the station list, 0 for the car screen.
     */
    val type: Int
    val mapView: MapView
    val rendererArg: Any
    val rendererArg2: Any
    val rendererArg3: Any

    /**
     * The list order sets the pin letters: the first station gets A, the second B.
     */
    constructor(feature: MapView, lotUrl: List<StationProtocol>, selectedFacility: StationFacility, originalOnUnselect: OnStationSelectedProtocol) {
        type = 1
        mapView = feature
        rendererArg = lotUrl
        rendererArg2 = selectedFacility
        rendererArg3 = originalOnUnselect
    }

    constructor(presenter: EVChargerMapScreen, mapView: MapView, surfaceContainer: SurfaceContainer, virtualDisplay: VirtualDisplay) {
        type = 0
        rendererArg = presenter
        this.mapView = mapView
        rendererArg2 = surfaceContainer
        rendererArg3 = virtualDisplay
    }

    override fun onMapReady(googleMapDelegate: GoogleMap) {
        when (type) {
            0 -> {
                val presenter = rendererArg as EVChargerMapScreen
                val surfaceContainer = rendererArg2 as SurfaceContainer
                val virtualDisplay = rendererArg3 as VirtualDisplay
                // From this point on, the zoom actions in ChargingActions can move this map.
                presenter.googleMap = googleMapDelegate
                val context = mapView.context
                val json = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style)
                googleMapDelegate.setMapStyle(json)
                val visibleBounds = presenter.visibleBounds
                // The arguments run left, top, right, bottom. With no visibleBounds and a surface
                // 900 px wide, the left padding is 300. The right padding is the icon size, so the
                // camera centres in the part of the map that stays uncovered.
                googleMapDelegate.setPadding(
                    visibleBounds?.left ?: (surfaceContainer.width / 3),
                    0,
                    presenter.getIconSizePx(virtualDisplay),
                    0
                )
                val context2 = presenter.carContext
                val drawable = context2.getDrawable(dk.ok.android.obrono.R.drawable.icon_carplay_service_ev)
                if (drawable != null) {
                    val bitmap = drawable.toBitmap()
                    if (bitmap != null) {
                        val options = MarkerOptions()
                        options.anchor(0.5f, 0.5f)
                        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        options.position(presenter.location.toLatLng())
                        options.visible(true)
                        // This marker sits on the charger location and has no tag.
                        googleMapDelegate.addMarker(options)
                        // The camera moves only after the marker exists and googleMap has been
                        // stored.
                        presenter.updateLocationMarker()
                        presenter.moveCamera(false)
                        presenter.invalidate()
                        return
                    }
                }
                // Reached only when the drawable is missing. The style and padding are already set
                // by then, but no marker has been added.
                throw IllegalStateException("EV marker drawable not found".toString())
            }

            else -> {
                val stations = rendererArg as List<*>
                val facility = rendererArg2 as StationFacility
                val originalOnUnselect = rendererArg3 as OnStationSelectedProtocol
                // Without the toolbar, a marker tap does not bring up the map's own directions
                // buttons.
                googleMapDelegate.uiSettings.setMapToolbarEnabled(false)
                val context = mapView.context
                val json = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style)
                googleMapDelegate.setMapStyle(json)
                val boundsBuilder = LatLngBounds.Builder()
                stations.forEachIndexed { index, item ->
                    val stationProtocol = item as StationProtocol

                    val options = MarkerOptions()
                    options.anchor(0.5f, 0.5f)
                    options.position(LatLng(stationProtocol.location.latitude, stationProtocol.location.longitude))
                    options.visible(true)
                    // Inflated with no parent, the view is never attached to a window. It is only
                    // used to draw the pin bitmap.
                    val indexedMarkerView = LayoutInflater.from(mapView.context)
                        .inflate(dk.ok.android.obrono.R.layout.indexed_marker_view, null)
                    val tvPinIndex = indexedMarkerView.findViewById<View>(dk.ok.android.obrono.R.id.tvPinIndex) as TextView

                    val font2 = R.font.fellix_semi_bold
                    val applicationContext = AppContext.getContext()
                    // The font is loaded again through FontCache for every station.
                    tvPinIndex.setTypeface(FontCache.loadFont(font2, applicationContext))

                    // Index 0 gives "A" and index 26 gives "Æ". The string holds 29 letters, so
                    // index 29 or higher leaves the pin without a letter.
                    tvPinIndex.setText("ABCDEFGHIJKLMNOPQRSTUVWXYZÆØÅ".getOrNull(index)?.toString() ?: "")

                    val from = R.drawable.icon_service_fuel_large
                    val to = R.drawable.icon_service_wash_large
                    val by = R.drawable.icon_service_shop_large
                    val downTo = R.drawable.icon_service_vacuum_large
                    val step = R.drawable.icon_service_adblue_large
                    val with = R.drawable.icon_service_truck_large
                    // The facility icon is shown only when the station has the selected facility.
                    // For example, with wash selected, a station that has wash gets the wash icon,
                    // while one without it gets the truck icon if it is a truck station and the
                    // fuel icon otherwise. changingTable maps to the vacuum icon.
                    val iconRes = if (stationProtocol.facilities.contains(facility)) {
                        when (facility) {
                            StationFacility.adBlue -> step
                            StationFacility.changingTable -> downTo
                            StationFacility.fuel -> from
                            StationFacility.shop -> by
                            StationFacility.wash -> to
                            else -> if (stationProtocol.type == StationType.truck) {
                                with
                            } else {
                                from
                            }
                        }
                    } else {
                        if (stationProtocol.type == StationType.truck) {
                            with
                        } else {
                            from
                        }
                    }
                    val imStationPin = indexedMarkerView.findViewById<View>(dk.ok.android.obrono.R.id.imStationPin) as ImageView
                    imStationPin.setImageResource(iconRes)
                    // The view is captured only after its letter and icon are set, so the bitmap
                    // shows both.
                    val bitmap = ViewBitmaps.capture(indexedMarkerView)

                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    // The marker carries the station id as its tag. Nothing is tagged when addMarker
                    // returns null.
                    googleMapDelegate.addMarker(options)?.tag = stationProtocol.id
                    boundsBuilder.include(LatLng(stationProtocol.location.latitude, stationProtocol.location.longitude))
                }
                // An empty station list includes no points, so build() throws
                // IllegalStateException.
                val build = boundsBuilder.build()
                val callbackDispatcher = CallbackDispatcher(originalOnUnselect, 26)
                // The bounds are fitted with no padding, then the camera zooms out one level so
                // the pins at the edges stay on screen.
                googleMapDelegate.moveCamera(CameraUpdateFactory.newLatLngBounds(build, 0))
                val zoomOut = CameraUpdateFactory.zoomOut()
                googleMapDelegate.moveCamera(zoomOut)
                // Marker taps go to the dispatcher built around originalOnUnselect.
                googleMapDelegate.setOnMarkerClickListener(callbackDispatcher)
                val noOpLatLngListener = NoOpLatLngListener()
                // Long presses get a listener that takes no action.
                googleMapDelegate.setOnMapLongClickListener(noOpLatLngListener)
                val mapClickListener = MapClickListener(mapView, 0)
                googleMapDelegate.setOnMapClickListener(mapClickListener)
                return
            }
        }
    }
}
