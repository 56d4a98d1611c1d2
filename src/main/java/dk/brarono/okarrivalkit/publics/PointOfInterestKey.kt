/*
 * Lists the kinds of point of interest, stored as each point's key.
 */
package dk.brarono.okarrivalkit.publics

public enum class PointOfInterestKey {
    okStation,
    evLocation,
    evRoaming,
    rennoFen
}
