package cache.flow

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the user has a home-screen widget in use: the widget jobs save the flag when they run,
 * analytics reads it from [stateFlow]. Kept in the app's preferences, so it survives a restart.
 */
class WidgetUsedCache(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val flag = MutableStateFlow(preferences.getBoolean(WIDGET_USED_KEY, false))

    val stateFlow: StateFlow<Boolean> = flag.asStateFlow()

    fun saveFlag(widgetUsed: Boolean) {
        preferences.edit().putBoolean(WIDGET_USED_KEY, widgetUsed).apply()
        flag.value = widgetUsed
    }

    private companion object {
        const val PREFERENCES_NAME = "widget_used"
        const val WIDGET_USED_KEY = "widgetUsed"
    }
}
