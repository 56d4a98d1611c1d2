/*
 * Checks that PreferenceStore.readKey, a suspending read run here under runBlocking, yields null
 * for keys that were never written, once with a Boolean key and once with a String key, on the
 * same fresh "read_key_test" store.
 */
package prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReadKeyTest {

    @Test
    fun aKeyWithNoStoredValueReadsAsNullWhateverItsType() {
        val store = PreferenceStore(RuntimeEnvironment.getApplication(), "read_key_test")
        val flag: Boolean? = runBlocking { store.readKey(booleanPreferencesKey("flag")) }
        val name: String? = runBlocking { store.readKey(stringPreferencesKey("name")) }
        assertNull(flag)
        assertNull(name)
    }
}
