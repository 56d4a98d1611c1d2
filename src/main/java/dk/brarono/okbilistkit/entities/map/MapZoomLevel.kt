/*
 * Three zoom choices, declared in order from furthest in to furthest out.
 */
package dk.brarono.okbilistkit.entities.map

enum class MapZoomLevel {
  furthestIn, medium, furthestOut
}
