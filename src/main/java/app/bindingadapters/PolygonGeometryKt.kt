/*
 * Decides whether a LatLng falls inside a polygon given as a list of vertices. It walks the edges
 * in radians, starting with the closing edge from the last vertex to the first. Longitude
 * differences are wrapped into [-pi, pi), so edges crossing the antimeridian still compare
 * correctly. Each edge whose longitude range holds the point is tested by latitude, in Mercator Y
 * where the edge straddles the equator. An odd crossing count means inside, and an empty polygon
 * gives false.
 */
package app.bindingadapters

import collections.CollectionUtils as ListUtils2
import com.google.android.gms.maps.model.LatLng

/**
 * Counts how many edges of [polygon] a ray from [point] crosses; an odd count means the point
 * lies inside. A point on a vertex counts as inside.
 */
fun isPointInPolygon(point: LatLng, polygon: List<LatLng>): Boolean {
    val pointLat = point.latitude
    val pointLng = point.longitude

    if (!polygon.isEmpty()) {
        val pLatR = Math.toRadians(pointLat)
        val pLngR = Math.toRadians(pointLng)

        // Starting from the last vertex makes the first edge the one that closes the ring.
        val previous = ListUtils2.lastElement(polygon)
        var lat2 = Math.toRadians(previous.latitude)
        var lng2 = Math.toRadians(previous.longitude)
        var crossings = 0

        for (latLng in polygon) {
            // Longitude of the point relative to the edge start, wrapped into [-pi, pi)
            var pointLngSpan = pLngR - lng2
            if (!(pointLngSpan >= -Math.PI) || !(pointLngSpan < Math.PI)) {
                // Example: a span of 1.5*pi becomes ((2.5*pi mod 2*pi) + 2*pi) mod 2*pi - pi =
                // -0.5*pi.
                pointLngSpan = ((pointLngSpan + Math.PI) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) - Math.PI
            }
            // Uses exact equality, so only a point exactly on a vertex returns here; a nearby
            // point goes through the crossing test.
            if (pLatR == lat2 && pointLngSpan == 0.0) {
                return true
            }
            val lat1 = lat2
            lat2 = Math.toRadians(latLng.latitude)
            val nextLng = Math.toRadians(latLng.longitude)
            // Longitude span of the edge, wrapped into [-pi, pi)
            var lngSpan = nextLng - lng2
            if (!(lngSpan >= -Math.PI) || !(lngSpan < Math.PI)) {
                lngSpan = ((lngSpan + Math.PI) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) - Math.PI
            }
            // Continues only when the point's longitude lies between the edge's ends, neither edge
            // end is at a pole, the point is not at or past the south pole, and the span is not
            // exactly -pi.
            if ((!(pointLngSpan >= 0.0) || !(pointLngSpan >= lngSpan)) &&
                (!(pointLngSpan < 0.0) || !(pointLngSpan < lngSpan)) &&
                !(pLatR <= -Math.PI / 2) &&
                !(lat1 <= -Math.PI / 2) && !(lat2 <= -Math.PI / 2) &&
                !(lat1 >= Math.PI / 2) && !(lat2 >= Math.PI / 2) &&
                !(lngSpan <= -Math.PI)
            ) {
                val remainingSpan = lngSpan - pointLngSpan
                // Latitude of the edge at the point's longitude by linear interpolation in
                // radians, used only for the same-hemisphere shortcuts below.
                val edgeLat = (lat2 * pointLngSpan + lat1 * remainingSpan) / lngSpan
                // An edge wholly north of the equator never counts when the point is below it. An
                // edge wholly south counts when the point is at or above it, and so does a point
                // at the north pole.
                if (!(lat1 >= 0.0) || !(lat2 >= 0.0) || !(pLatR < edgeLat)) {
                    if ((!(lat1 <= 0.0) || !(lat2 <= 0.0) || !(pLatR >= edgeLat)) &&
                        !(pLatR >= Math.PI / 2)
                    ) {
                        // Edges straddling the equator interpolate in Mercator Y instead, and
                        // count when the point's Y is at or above the edge's Y at that longitude.
                        val pointY = MercatorMath.toMercatorY(pLatR)
                        val weightedStartY = MercatorMath.toMercatorY(lat1) * remainingSpan
                        if (pointY >= (MercatorMath.toMercatorY(lat2) * pointLngSpan + weightedStartY) / lngSpan) {
                            crossings++
                        }
                    } else {
                        crossings++
                    }
                }
            }
            lng2 = nextLng
        }

        // Tests the lowest bit, so 3 crossings returns true and 4 returns false.
        return (crossings and 1) != 0
    }
    return false
}
