/*
 * Writes one value under a key and returns the preferences as they stand after the edit.
 */
package prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal suspend fun <T> PreferenceStore.writeValue(key: Preferences.Key<T>, value: T): Preferences =
    dataStore.edit {
        it[key] = value
    }
