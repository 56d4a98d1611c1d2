package prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

// Null when the key has no stored value.
internal suspend fun <T : Any> PreferenceStore.readKey(key: Preferences.Key<T>): T? =
    dataStore.data.first()?.get(key)
