/*
 * Finds a point inside a polygon far from its outline, with its distance, by best-first splitting
 * of square cells in a priority queue ordered by PolyLabelCell. Rings are lists of [x, y]
 * coordinates; only the first ring sets the bounding box and centroid. Starting from the better of
 * centroid and box centre, cells are quartered until none can beat the best by more than
 * precision.
 */
package shape.dk.okbil.pages.find.parking.utils

import java.util.PriorityQueue

fun List<List<List<Number>>>.findLabelPosition(precision: Double = 1.0, debug: Boolean = false): PolyLabelResult {
  val polygon = this

  // Empty input yields the sentinel result (-1, -1, -1).
  if (polygon.isEmpty() || polygon[0].isEmpty() || polygon[0][0].isEmpty()) {
    return PolyLabelResult(-1.0, -1.0, -1.0)
  }

  // find the bounding box of the outer ring
  var minX = polygon[0][0][0].toDouble()
  var minY = polygon[0][0][1].toDouble()
  var maxX = minX
  var maxY = minY

  val len = polygon[0].size
  for (i in 1 until len) {
    val px = polygon[0][i][0].toDouble()
    val py = polygon[0][i][1].toDouble()
    if (px < minX) minX = px
    if (px > maxX) maxX = px
    if (py < minY) minY = py
    if (py > maxY) maxY = py
  }

  val width = maxX - minX
  val height = maxY - minY
  // Cells are squares of the shorter side: a 10 by 4 box gives three 4-unit cells with h = 2.
  val cellSize = minOf(width, height)
  var h = cellSize / 2.0


  // A flat box returns its corner at distance 0; this also keeps the grid loops from spinning on a
  // zero step.
  if (cellSize == 0.0) {
    return PolyLabelResult(minX, minY, 0.0)
  }

  val cellQueue = PriorityQueue<PolyLabelCell>(1) { obj, cell ->
    obj.compareTo(cell)
  }

  var x = minX
  while (x < maxX) {
    var y = minY
    while (y < maxY) {
      cellQueue.add(PolyLabelCell(x + h, y + h, h, polygon))
      y += cellSize
    }
    x += cellSize
  }

  var bestCell = getCentroidCell(polygon)

  val bboxCell = PolyLabelCell(minX + width / 2, minY + height / 2, 0.0, polygon)
  if (bboxCell.distance > bestCell.distance) {
    bestCell = bboxCell
  }

  var numProbes = cellQueue.size

  while (cellQueue.isNotEmpty()) {
    val cell = cellQueue.poll()!!

    if (cell.distance > bestCell.distance) {
      bestCell = cell
      if (debug) System.out.printf("Found best %s after %d probes%n\n", String.format("%.2f", cell.distance), numProbes)
    }

    // A cell whose max cannot exceed the best distance by more than precision is not split.
    if (cell.max - bestCell.distance <= precision) continue

    h = cell.half / 2

    cellQueue.add(PolyLabelCell(cell.x - h, cell.y - h, h, polygon))
    cellQueue.add(PolyLabelCell(cell.x + h, cell.y - h, h, polygon))
    cellQueue.add(PolyLabelCell(cell.x - h, cell.y + h, h, polygon))
    cellQueue.add(PolyLabelCell(cell.x + h, cell.y + h, h, polygon))
    numProbes += 4
  }

  if (debug) {
    System.out.printf("Num probes: %d\n", numProbes)
    System.out.printf("Best distance: %f\n", bestCell.distance)
  }

  return PolyLabelResult(bestCell.x, bestCell.y, bestCell.distance)
}

/**
 * Shoelace sum with j trailing i so the last-to-first edge closes the ring; area holds three times
 * the doubled signed area, so x / area is the centroid, and zero area falls back to the first
 * vertex.
 */
private fun getCentroidCell(polygon: List<List<List<Number>>>): PolyLabelCell {
  var area = 0.0
  var x = 0.0
  var y = 0.0
  val points = polygon[0]

  val len = points.size
  var j = len - 1

  for (i in 0 until len) {
    val a = points[i]
    val b = points[j]
    val f = a[0].toDouble() * b[1].toDouble() - b[0].toDouble() * a[1].toDouble()
    x += (a[0].toDouble() + b[0].toDouble()) * f
    y += (a[1].toDouble() + b[1].toDouble()) * f
    area += f * 3
    j = i
  }

  return if (area == 0.0) PolyLabelCell(
    points[0][0].toDouble(),
    points[0][1].toDouble(),
    0.0,
    polygon
  ) else PolyLabelCell(x / area, y / area, 0.0, polygon)
}
