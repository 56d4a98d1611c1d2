package gc

import com.google.firebase.sessions.TimeProvider
import com.google.firebase.sessions.settings.SettingsCache

/**
 * The sessions' remote settings, as the app's shrunk code keeps them: the clock the fetch time is
 * read from ([a]) and the cache the fetched settings are stored in ([e]).
 */
internal class d(val a: TimeProvider, val e: SettingsCache) {
    companion object {
        /** How long fetched settings stay valid when the server names no cache duration: one day, in seconds. */
        @JvmField
        val g_2: Int = 24 * 60 * 60
    }
}
