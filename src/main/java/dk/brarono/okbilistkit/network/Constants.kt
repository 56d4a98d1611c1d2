/*
 * Keeps one string key in a single place, so every place that reads or writes it spells it
 * identically.
 */
package dk.brarono.okbilistkit.network

object Constants {

    val forceParkingSessionRefreshKey = "force-refresh-parking-sessions"
}
