/*
 * Reads a key from a mutable snapshot, returning the given default when no value is stored.
 */
package prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.io.Serializable

internal fun <T> MutablePreferences.getOrDefault(key: Preferences.Key<T>, default: Serializable): Any =
    this[key] ?: default
