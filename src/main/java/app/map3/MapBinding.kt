package app.map3

import app.map3.l0_2

/** Installs [listener] on [map] through [setter] and clears it again when detached or removed. */
class MapBinding(
    val map: com.google.android.gms.maps.GoogleMap,
    val setter: (com.google.android.gms.maps.GoogleMap, Any?) -> Unit,
    val listener: Any,
) : l0_2 {
    /**
     * Attaching installs the listener. Both b() and onRemoved() detach it by passing null.
     */
    override fun a() {
        setter.invoke(map, listener)
    }

    override fun b() {
        setter.invoke(map, null)
    }

    override fun onRemoved() {
        setter.invoke(map, null)
    }
}
