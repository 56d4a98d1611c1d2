/*
 * A function object that updateWidgetState can apply to a widget's MutablePreferences, writing the
 * held ParkingData through saveParkingData. Both branches of the mode switch make the same call.
 */
package app.widget4

import androidx.datastore.preferences.core.MutablePreferences
import appwidgets.storage.saveParkingData
import dk.brarono.appwidgets.entities.shared.ParkingData

class PreferencesEditAction(private val data: ParkingData, private val mode: Int) : (MutablePreferences) -> Unit {
    override fun invoke(prefs: MutablePreferences) {
        when (mode) {
            0 -> {
                saveParkingData(prefs, data)
            }
            else -> {
                saveParkingData(prefs, data)
            }
        }
    }
}
