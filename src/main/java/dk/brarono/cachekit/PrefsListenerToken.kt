/*
 * Holds the platform listener that unregisterOnChangeListener needs to remove it.
 */
package dk.brarono.cachekit

import android.content.SharedPreferences

class PrefsListenerToken(
    internal val listener: SharedPreferences.OnSharedPreferenceChangeListener
)
