package app.settings

import app.bindings.AppContext
import app.config4.AppSettings

/** The app's feature settings as they stand now (the debug settings when a debug build sets them). */
object FeatureFlags {
    fun current(): AppSettings = AppContext.getDebugSettings()
}
