package app.maps

import android.content.ComponentCallbacks

/**
 * Kept as the map view's tag: the memory callbacks registered on the context for the map and the
 * observer that drives it, so both stay reachable from the view and can be removed with it.
 */
data class MapViewTag(
    val componentCallbacks: ComponentCallbacks,
    val lifecycleObserver: MapViewLifecycleObserver,
)
