package app.map3

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import shape.dk.okbil.pages.find.MapViewModel

/** Map click listener; kind 0 forwards to the current click callback, any other kind to a [MapViewModel]. */
class MapClickListener(val owner: Any, val kind: Int) : GoogleMap.OnMapClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onMapClick(position: LatLng) {
        when (kind) {
            0 -> {
                val provider: () -> Any? = owner as () -> Any?
                // The callback is fetched on every click, so the current one is used. A null
                // callback ignores the click.
                val onClick = provider.invoke() as ((LatLng) -> Any?)?
                if (onClick != null) {
                    onClick.invoke(position)
                }
            }
            else -> MapViewModel.handleMapClick(owner as MapViewModel, position)
        }
    }
}
