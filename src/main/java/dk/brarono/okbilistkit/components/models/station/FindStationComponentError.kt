/*
 * Error cases for finding stations, each a singleton object, as IOException subtypes so they fit
 * IOException-typed promises.
 */
package dk.brarono.okbilistkit.components.models.station

import java.io.IOException

sealed class FindStationComponentError : IOException() {

    object locationUnavailable : FindStationComponentError()

    object appSettingsUnavailable : FindStationComponentError()

    object stationsUnavailable : FindStationComponentError()
}
