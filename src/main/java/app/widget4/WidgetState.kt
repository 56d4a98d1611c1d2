package app.widget4

import androidx.datastore.preferences.core.MutablePreferences
import appwidgets.storage.clearEvState
import appwidgets.storage.saveEvData
import dk.brarono.appwidgets.entities.shared.EvData

/**
 * The large widget's EV section as an edit of its stored state: [ActionsSection] shows a charging
 * session's data, [Empty] clears the EV section.
 */
sealed class WidgetState : (MutablePreferences) -> Unit {

    class ActionsSection(private val evData: EvData) : WidgetState() {
        override fun invoke(prefs: MutablePreferences) = saveEvData(prefs, evData)
    }

    object Empty : WidgetState() {
        override fun invoke(prefs: MutablePreferences) = clearEvState(prefs)
    }
}
