/*
 * Wraps one named Preferences DataStore. It migrates values from the SharedPreferences file of the
 * same name and replaces a corrupt file with empty preferences after logging a warning. Suspend
 * readers and writers go through dataStore, while editBlocking offers a synchronous edit.
 */
package prefs

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

public class PreferenceStore(
    context: Context,
    public val storeName: String,
) {
    private val scopeHolder = ThreadLocal<Any?>()

    /**
     * The delegate builds the store on first access, which happens during construction. On
     * corruption the stored data is discarded, and reading continues from empty preferences.
     */
    private val Context.dataStore by preferencesDataStore(
        name = storeName,
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = {
                Log.w(
                    PreferenceStore::class.simpleName,
                    "CorruptionException in $storeName DataStore running in " +
                        "process ${Process.myPid()}",
                    it,
                )

                emptyPreferences()
            },
        ),
        produceMigrations = {
            listOf(SharedPreferencesMigration(it, storeName))
        },
    )
    public val dataStore: DataStore<Preferences> = context.dataStore

    // Applies the given change to the stored preferences and waits for it to finish.
    public fun editBlocking(transform: (MutablePreferences) -> Unit) {
        // runBlocking holds the calling thread until edit has written the change, so on the main
        // thread the UI waits for the disk write.
        runBlocking(EmptyCoroutineContext) {
            dataStore.edit { transform(it) }
        }
    }
}
