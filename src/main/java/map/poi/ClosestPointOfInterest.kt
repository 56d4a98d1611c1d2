/*
 * Holds a point of interest with its distance, plus a nullable distance.
 */
package map.poi

data class ClosestPointOfInterest(val pointsOfInterestAndDistance: PointOfInterestAndDistance, val distance: Double?)
