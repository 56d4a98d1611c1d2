/*
 * Separates live location updates from replay; observers drop real-world updates while the mode is
 * REPLAY.
 */
package dk.brarono.okbilistkit.components.models.location

enum class LocationComponentMode {
    NORMAL,
    REPLAY
}
