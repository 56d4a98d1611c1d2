package app.actions

import app.bindings.AppContext
import app.common.MapReadyCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import dk.brarono.smartdirectionskit.ui.views.DismissCallback
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel
import dk.brarono.smartdirectionskit.ui.views.JalvoRioSupportMapFragment
import dk.brarono.smartdirectionskit.ui.views.MapTapHandler
import mapview.CardActivator

/**
 * What the route map's binding runs once its map is ready and laid out; [kind] picks the setup.
 * Kind 16 hands the map to the route map's view model: the view model draws on it, its listeners
 * follow camera moves and marker taps, the fragment's gesture listener logs taps through the
 * view model, the camera goes to the last known location (the move's end stops the animation,
 * [cameraCallback]) and the map counts as ready.
 */
class MapTapAction(
    private val viewModel: JalvoRioMapViewModel,
    private val fragment: JalvoRioSupportMapFragment,
    private val kind: Int,
    private val cameraCallback: DismissCallback,
) : MapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        when (kind) {
            16 -> {
                viewModel.map = map
                map.setOnCameraMoveStartedListener(viewModel.regionListener)
                map.setOnMarkerClickListener(viewModel.routeListener)
                fragment.mapHolder = CardActivator(map, MapTapHandler(viewModel))
                // Without a known location the map stays where the SDK opens it.
                AppContext.lastLocation?.let { location ->
                    map.animateCamera(
                        CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)),
                        viewModel.animationDurationMs,
                        cameraCallback,
                    )
                }
                viewModel.isMapReady = true
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
