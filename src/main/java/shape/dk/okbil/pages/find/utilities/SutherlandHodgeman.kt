/*
 * Clips every ring of a polygon to a map's visible rectangle with the Sutherland–Hodgman method,
 * with points held as [lat, lng] lists. clipPolygonToMapBounds builds the window corners and
 * passes each ring to clipPolygon. clipPolygon cuts the ring against one window edge at a time,
 * using isInside to test sides and intersection to place new vertices.
 */
package shape.dk.okbil.pages.find.utilities

import com.google.android.gms.maps.model.LatLngBounds

object SutherlandHodgeman {
    /**
     * Each pass over a window edge replaces the working ring. An edge entering the kept side adds
     * the crossing and then its end, an edge staying inside adds its end, and an edge leaving adds
     * only the crossing. An empty clipper returns a copy of poly, and a ring emptied by one pass
     * stays empty.
     */
    private fun clipPolygon(poly: List<List<Double>>, clipper: List<List<Double>>): List<List<Double>> {
        var outputPolygon = poly.toMutableList()

        val clipperSize = clipper.size

        for (index in 0 until clipperSize) {
            val inputList = outputPolygon
            outputPolygon = mutableListOf<List<Double>>()

            // The window edge runs from the previous corner to this one, so index 0 closes the
            // loop from the last corner.
            val clippedEdgeStart = clipper[(index + clipperSize - 1) % clipperSize]
            val clippedEdgeEnd = clipper[index]

            val inputSize = inputList.size

            for (sourceIndex in 0 until inputSize) {
                val clippingEdgeStart = inputList[(sourceIndex + inputSize - 1) % inputSize]
                val clippingEdgeEnd = inputList[sourceIndex]

                if (isInside(clippedEdgeStart, clippedEdgeEnd, clippingEdgeEnd)) {
                    if (!isInside(clippedEdgeStart, clippedEdgeEnd, clippingEdgeStart)) {
                        outputPolygon.add(
                            intersection(
                                clippedEdgeStart,
                                clippedEdgeEnd,
                                clippingEdgeStart,
                                clippingEdgeEnd
                            )
                        )
                    }
                    outputPolygon.add(clippingEdgeEnd)
                } else if (isInside(clippedEdgeStart, clippedEdgeEnd, clippingEdgeStart)) {
                    outputPolygon.add(
                        intersection(
                            clippedEdgeStart,
                            clippedEdgeEnd,
                            clippingEdgeStart,
                            clippingEdgeEnd
                        )
                    )
                }
            }
        }
        return outputPolygon
    }

    private fun intersection(
        a: List<Double>,
        b: List<Double>,
        p: List<Double>,
        q: List<Double>
    ): List<Double> {
        // Writes both lines as A·x + B·y = C and solves them by Cramer's rule. det is the cross
        // product of their directions, and it is nonzero here because callers pass only segments
        // whose ends lie on different sides.
        val a2 = b[1] - a[1]
        val b2 = a[0] - b[0]
        val c2 = a2 * a[0] + b2 * a[1]

        val a1 = q[1] - p[1]
        val b1 = p[0] - q[0]
        val c1 = a1 * p[0] + b1 * p[1]
        val det = a2 * b1 - a1 * b2
        val x = (b1 * c2 - b2 * c1) / det
        val y = (a2 * c1 - a1 * c2) / det
        return listOf(x, y)
    }

    private fun isInside(a: List<Double>, b: List<Double>, c: List<Double>): Boolean {
        // True only when c lies strictly left of a→b with index 0 as x, so points on the edge
        // count as outside; a=[0,0], b=[1,0], c=[0,1] gives 0·(−1) − (−1)·1 = 1 > 0.
        return (a[0] - c[0]) * (b[1] - c[1]) > (a[1] - c[1]) * (b[0] - c[0])
    }

    fun clipPolygonToMapBounds(
        polygon: List<List<List<Double>>>,
        bounds: LatLngBounds
    ): List<List<List<Double>>> {
        val southWest = bounds.southwest
        val northEast = bounds.northeast
        // In the NW, NE, SE, SW order, with latitude as x, the corners run counterclockwise, which
        // puts the interior on the side isInside keeps.
        val southEastCorner = listOf(southWest.latitude, northEast.longitude)
        val southWestCorner = listOf(southWest.latitude, southWest.longitude)
        val northEastCorner = listOf(northEast.latitude, northEast.longitude)
        val northWestCorner = listOf(northEast.latitude, southWest.longitude)
        // Clip window corners as [lat, lng], in the order NW, NE, SE, SW
        val mapBounds = listOf(northWestCorner, northEastCorner, southEastCorner, southWestCorner)

        // A ring lying wholly outside comes back as an empty list in its place.
        return polygon.map { clipPolygon(it, mapBounds) }
    }

}
