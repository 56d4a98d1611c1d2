package regions

import app.jalvorio.PointOfInterest2
import app.logging2.Logger2 as Logger
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel

/**
 * Fits the smart-directions map to the pinned stop and its neighbours on the route, as the
 * neighbours' positions arrive. The camera moves like the route fit (same padding and duration),
 * and the view model's annotation listener ends the animation. With no neighbours the camera
 * stays where it is.
 */
class RegionAdjustLambda(
    private val pointOfInterest: PointOfInterest2,
    private val viewModel: JalvoRioMapViewModel,
) : suspend (List<LatLng>) -> Unit {

    override suspend fun invoke(positions: List<LatLng>) {
        Logger.verbose(viewModel.logTag + "setupAppropriateMapRegion")
        val map = viewModel.map ?: return
        if (positions.isEmpty()) return
        val builder = LatLngBounds.Builder()
        builder.include(pointOfInterest.position)
        positions.forEach { builder.include(it) }
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(builder.build(), viewModel.routeOffsetPx),
            viewModel.animationDurationMs,
            viewModel.annotationListener
        )
    }
}
