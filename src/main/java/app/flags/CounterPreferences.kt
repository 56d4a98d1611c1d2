package app.flags

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Ids kept in string sets, each set under its own key (a connector's ids under its chargepoint's
 * name), with the number of ids stored ([countKey]) and the last id stored ([lastIdKey]).
 */
class CounterPreferences {

    /** The key of the first set that holds [id], or null when no set holds it. */
    fun findKey(preferences: Preferences, id: String): Preferences.Key<*>? =
        preferences.asMap().entries.firstOrNull { (_, value) -> value is Set<*> && id in value }?.key

    /** Takes [id] out of every set that holds it. */
    @Suppress("UNCHECKED_CAST")
    fun removeId(preferences: MutablePreferences, id: String) {
        for ((key, value) in preferences.asMap().entries.toList()) {
            if (value is Set<*> && id in value) {
                preferences[key as Preferences.Key<Set<String>>] = (value as Set<String>) - id
            }
        }
    }

    /** The day of [millis] as stored in the date sets: year-month-day in UTC. */
    fun formatDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))

    companion object {
        val countKey: Preferences.Key<Long> = longPreferencesKey("count")
        val lastIdKey: Preferences.Key<String> = stringPreferencesKey("last_id")
    }
}
