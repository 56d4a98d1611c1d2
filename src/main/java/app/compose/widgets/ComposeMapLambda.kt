/*
 * A no-argument function whose result depends on kind: kinds 0 and 1 report whether a scroll
 * position has passed a threshold given in dp, and any other kind builds lite-mode map options.
 */
package app.compose.widgets

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.collections.immutable.ImmutableList

class ComposeMapLambda(
    private val threshold: Float,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any {

    /**
     * Always picks kind 1, the dp comparison, with the density as first and the scroll state as
     * second.
     */
    constructor(density: Density, threshold: Float, scrollState: ScrollState) :
        this(threshold, 1, density, scrollState)

    override fun invoke(): Any = when (kind) {
        0 -> {
            val density = first as Density
            val scrollState = second as ScrollState
            scrollState.value > with(density) { threshold.dp.toPx() }
        }
        // Converts the pixel offset to dp before comparing: at density 2, a value of 120 px is 60
        // dp, which is above a threshold of 56.
        1 -> with(first as Density) { (second as ScrollState).value.toDp() } > threshold.dp
        else -> {
            // A lite map, centred on the given target or else the first location, at zoom
            // threshold.
            val latLng = first as LatLng? ?: (second as ImmutableList<*>).first() as LatLng
            GoogleMapOptions()
                .liteMode(true)
                .camera(CameraPosition(latLng, threshold, 0.0f, 0.0f))
        }
    }
}
