package preferences

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * The edit block that hands a Java caller's [block] the preferences being edited; what it sets
 * on them is stored when the edit completes.
 */
class PreferencesEditBlock(
    val block: Function1<*, *>,
    continuation: Continuation<*>?,
    val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(preferences: MutablePreferences) {
        (block as (MutablePreferences) -> Any?).invoke(preferences)
    }
}
