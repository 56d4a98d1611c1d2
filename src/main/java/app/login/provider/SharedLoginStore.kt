package app.login.provider

import android.content.Context
import app.login.session.LoginSessionData
import kotlinx.serialization.json.Json

/**
 * Keeps one shared login session in the app's own preferences file, as JSON.
 */
class SharedLoginStore(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun save(loginSessionData: LoginSessionData) {
        val encoded = Json.encodeToString(LoginSessionData.serializer(), loginSessionData)
        if (!preferences.edit().putString(SESSION_KEY, encoded).commit()) {
            throw IllegalStateException("The shared login session was not written")
        }
    }

    /** Null when nothing is stored, or when the stored value can't be read. */
    fun load(): LoginSessionData? {
        val encoded = preferences.getString(SESSION_KEY, null) ?: return null
        return runCatching { Json.decodeFromString(LoginSessionData.serializer(), encoded) }.getOrNull()
    }

    fun clear() {
        if (!preferences.edit().remove(SESSION_KEY).commit()) {
            throw IllegalStateException("The shared login session was not removed")
        }
    }

    private companion object {
        const val PREFERENCES_NAME = "shared_login"
        const val SESSION_KEY = "loginSessionData"
    }
}
