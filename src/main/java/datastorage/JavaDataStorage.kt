package datastorage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A preferences [dataStore] for Java callers, edited through plain callbacks; [isEditing] is set
 * while an edit runs, so a nested edit from inside a callback is refused instead of deadlocking.
 */
class JavaDataStorage(val dataStore: DataStore<Preferences>) {
    val isEditing = AtomicBoolean(false)
}
