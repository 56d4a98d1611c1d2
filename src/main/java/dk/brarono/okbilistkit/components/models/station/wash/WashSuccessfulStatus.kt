/*
 * Two status values; the monitor here only ever sends success to observers.
 */
package dk.brarono.okbilistkit.components.models.station.wash

sealed class WashSuccessfulStatus {
    object none: WashSuccessfulStatus()
    object success: WashSuccessfulStatus()
}
