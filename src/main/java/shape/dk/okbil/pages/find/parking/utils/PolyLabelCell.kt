package shape.dk.okbil.pages.find.parking.utils

import kotlin.math.sqrt

/**
 * One square probe of the label search: centre ([x], [y]) and half its side ([half]). [distance]
 * is the signed distance from the centre to the polygon's edges (positive inside, negative
 * outside) and [max] the largest distance any point of the cell could reach.
 */
class PolyLabelCell(
  val x: Double,
  val y: Double,
  val half: Double,
  polygon: List<List<List<Number>>>,
) : Comparable<PolyLabelCell> {

  val distance: Double = pointToPolygonDistance(x, y, polygon)

  val max: Double = distance + half * sqrt(2.0)

  /**
   * Cells that could reach further come first, so the queue hands out the most promising cell.
   */
  override fun compareTo(other: PolyLabelCell): Int = other.max.compareTo(max)

  private companion object {

    fun pointToPolygonDistance(x: Double, y: Double, polygon: List<List<List<Number>>>): Double {
      var inside = false
      var minDistSq = Double.POSITIVE_INFINITY

      for (ring in polygon) {
        val len = ring.size
        var j = len - 1
        for (i in 0 until len) {
          val ax = ring[i][0].toDouble()
          val ay = ring[i][1].toDouble()
          val bx = ring[j][0].toDouble()
          val by = ring[j][1].toDouble()

          // Each edge the horizontal ray from the point crosses flips inside/outside.
          if ((ay > y) != (by > y) && x < (bx - ax) * (y - ay) / (by - ay) + ax) {
            inside = !inside
          }
          minDistSq = minOf(minDistSq, segmentDistanceSquared(x, y, ax, ay, bx, by))
          j = i
        }
      }

      val distance = sqrt(minDistSq)
      return if (inside) distance else -distance
    }

    fun segmentDistanceSquared(px: Double, py: Double, ax: Double, ay: Double, bx: Double, by: Double): Double {
      var x = ax
      var y = ay
      var dx = bx - x
      var dy = by - y

      if (dx != 0.0 || dy != 0.0) {
        val t = ((px - x) * dx + (py - y) * dy) / (dx * dx + dy * dy)
        if (t > 1) {
          x = bx
          y = by
        } else if (t > 0) {
          x += dx * t
          y += dy * t
        }
      }

      dx = px - x
      dy = py - y
      return dx * dx + dy * dy
    }
  }
}
