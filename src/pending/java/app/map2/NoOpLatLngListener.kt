package app.map2

import com.google.android.gms.maps.model.LatLng
import maps.LatLngListener

/**
 * Ignores every position, for callers that must pass a LatLngListener but need no reaction.
 */
class NoOpLatLngListener : LatLngListener {
  override fun onLatLng(it: LatLng) {}
}
