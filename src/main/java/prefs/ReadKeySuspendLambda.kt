package prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

// Falls back to -1 when the key has no stored value.
@Suppress("UNCHECKED_CAST")
internal suspend fun <T : Any> PreferenceStore.readKey(key: Preferences.Key<T>): T =
    dataStore.data.first()?.get(key) ?: (-1L as T)
