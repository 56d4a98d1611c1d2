/*
 * Wraps one private SharedPreferences file with typed getters that return null for absent keys and
 * defaulted variants that fall back to the caller's value. Every write goes through edit() and
 * apply(), which updates the in-memory values at once and saves to disk in the background. Change
 * listeners are filtered to a single key and returned wrapped in a PrefsListenerToken for later
 * removal.
 */
package dk.brarono.cachekit

import android.content.Context
import android.content.SharedPreferences

class PrefsImpl(context: Context, name: String) : PrefsProtocol {

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    override fun getBoolean(key: String): Boolean? {
        return when {
            // The contains check separates an absent key from a stored false, so the false
            // argument is never returned for a missing key; the Int and Long getters do the same
            // with -1.
            preferences.contains(key) -> preferences.getBoolean(key, false)
            else -> null
        }
    }

    override fun getInt(key: String): Int? {
        return when {
            preferences.contains(key) -> preferences.getInt(key, -1)
            else -> null
        }
    }

    override fun getLong(key: String): Long? {
        return when {
            preferences.contains(key) -> preferences.getLong(key, -1L)
            else -> null
        }
    }

    override fun getString(key: String): String? {
        // A null default makes an absent key come back as null without a contains check.
        return preferences.getString(key, null)
    }

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun putString(key: String, value: String?) {
        // SharedPreferences treats a null value here the same as removing the key.
        preferences.edit().putString(key, value).apply()
    }

    override fun registerOnChangeListener(key: String, function: () -> Unit): PrefsListenerToken {
        // SharedPreferences keeps only a weak reference to registered listeners, so this one stays
        // active only while the returned token or something else still references it.
        val changeListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
                // Changes to other keys are ignored, and a null changedKey never matches, so the
                // callback does not fire for it.
                when(changedKey) {
                    key -> function()
                }
            }
        }

        preferences.registerOnSharedPreferenceChangeListener(changeListener)
        return PrefsListenerToken(changeListener)
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun unregisterOnChangeListener(token: PrefsListenerToken) {
        preferences.unregisterOnSharedPreferenceChangeListener(token.listener)
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        // A stored false is returned as false; only an absent key yields default.
        return getBoolean(key)?.let { it } ?: default
    }

    override fun getInt(key: String, default: Int): Int {
        return getInt(key)?.let { it } ?: default
    }

    override fun getLong(key: String, default: Long): Long {
        return getLong(key)?.let { it } ?: default
    }

    override fun getString(key: String, default: String): String {
        return getString(key)?.let { it } ?: default
    }
}
