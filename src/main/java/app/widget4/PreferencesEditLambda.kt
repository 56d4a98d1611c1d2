/*
 * Wraps a preferences edit block for one widget so that each applied edit is followed by a verbose
 * log of the widget id and the resulting preferences.
 */
package app.widget4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.GlanceId
import app.logging2.Logger2

class PreferencesEditLambda(private val block: (MutablePreferences) -> Unit, private val glanceId: GlanceId) {
	/**
	 * Logging runs after block, so it shows the edited preferences; if block throws, nothing is
	 * logged.
	 */
	operator fun invoke(data: MutablePreferences) {
		block.invoke(data)
		Logger2.AutoStartLogger.verbose("[AppWidgets] [MutablePreferences] glanceId=${glanceId}\n${data}")
	}
}
