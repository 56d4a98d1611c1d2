package app.map3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MarkerState

/**
 * The node of one marker on the map: [a] is the composition its info-window contents join, [b]
 * the map's marker, [c] the state that the marker's composable reads (position, dragging, drag
 * state), and [h] / [i] the composables of the whole info window and of the contents inside the
 * default frame (null draws the default). Attaching binds the marker to the state; clearing the
 * map or leaving the composition unbinds it and removes the marker.
 */
class a1_2(
    @JvmField val a: CompositionContext,
    @JvmField val b: Marker,
    @JvmField val c: MarkerState,
    @JvmField val h: (@Composable (Marker) -> Unit)?,
    @JvmField val i: (@Composable (Marker) -> Unit)?,
) : l0_2 {
    override fun a() {
        c.marker = b
    }

    override fun b() {
        c.marker = null
        b.remove()
    }

    override fun onRemoved() {
        c.marker = null
        b.remove()
    }
}
