/*
 * Enumerates notification streams, each constant carrying its string identifier in value.
 */
package dk.brarono.utilitieskit

enum class NotificationStreams(val value: String) {
    mainActivityResume("main-activity-resume")
}
