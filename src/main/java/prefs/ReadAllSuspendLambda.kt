/*
 * Reads the store's current preferences once and returns every key with its value.
 */
package prefs

import kotlinx.coroutines.flow.first

internal suspend fun PreferenceStore.readAll() =
    dataStore.data.first()?.asMap() ?: emptyMap()
