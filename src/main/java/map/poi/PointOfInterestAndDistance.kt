/*
 * Pairs a point of interest with a non-null distance value.
 */
package map.poi

import app.jalvorio.PointOfInterest2

data class PointOfInterestAndDistance(val pointOfInterest: PointOfInterest2, val distance: Double)
