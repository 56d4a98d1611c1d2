package shape.dk.okbil.pages.find.parking.utils

/**
 * Label position found for a polygon, with the distance of the chosen cell.
 */
data class PolyLabelResult(
  val x: Double,
  val y: Double,
  val distance: Double
)
