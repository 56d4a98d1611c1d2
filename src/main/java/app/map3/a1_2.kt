package app.map3

import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MarkerState

/**
 * The node of one marker on the map: [b] is the map's marker, [c] the state that the marker's
 * composable reads (position, dragging, drag state). Attaching binds the marker to the state;
 * clearing the map or leaving the composition unbinds it and removes the marker.
 */
class a1_2(
    @JvmField val b: Marker,
    @JvmField val c: MarkerState,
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
