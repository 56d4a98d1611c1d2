package app.map2

import com.google.android.gms.maps.model.LatLng
import maps.delegate.OnMapLongClickListener

/**
 * Ignores every position, for callers that must pass a LatLngListener but need no reaction.
 */
class NoOpLatLngListener : OnMapLongClickListener {
  override fun onMapLongClick(it: LatLng) {}
}
