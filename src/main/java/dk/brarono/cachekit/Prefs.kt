/*
 * Process-wide singleton that forwards every PrefsProtocol call to a single PrefsImpl.
 * initializePrefs must run before any other member is used, since reading the unset lateinit
 * delegate throws UninitializedPropertyAccessException. Calling it again swaps in a new delegate,
 * so listener tokens obtained earlier stay tied to the previous preferences object.
 */
package dk.brarono.cachekit

import android.content.Context

object Prefs : PrefsProtocol {
    private const val DEFAULT_SUFFIX: String = "_preferences"

    /**
     * Assigned only by initializePrefs; each call replaces the previous instance.
     */
    private lateinit var prefsImpl: PrefsImpl

    fun initializePrefs(context: Context, name: String) {
        // For example, a name of "app" opens the preferences file "app_preferences".
        val uniqueName = name + DEFAULT_SUFFIX
        prefsImpl = PrefsImpl(context, uniqueName)
    }

    override fun contains(key: String): Boolean {
        return prefsImpl.contains(key)
    }

    override fun clear() {
        prefsImpl.clear()
    }

    override fun getBoolean(key: String): Boolean? {
        return prefsImpl.getBoolean(key)
    }

    override fun getInt(key: String): Int? {
        return prefsImpl.getInt(key)
    }

    override fun getLong(key: String): Long? {
        return prefsImpl.getLong(key)
    }

    override fun getString(key: String): String? {
        return prefsImpl.getString(key)
    }

    override fun putBoolean(key: String, value: Boolean) {
        prefsImpl.putBoolean(key, value)
    }

    override fun putInt(key: String, value: Int) {
        prefsImpl.putInt(key, value)
    }

    override fun putLong(key: String, value: Long) {
        prefsImpl.putLong(key, value)
    }

    override fun putString(key: String, value: String?) {
        prefsImpl.putString(key, value)
    }

    /**
     * Keep the returned token and pass it to unregisterOnChangeListener to stop the callback.
     */
    override fun registerOnChangeListener(key: String, listener: () -> Unit): PrefsListenerToken {
        return prefsImpl.registerOnChangeListener(key, listener)
    }

    override fun remove(key: String) {
        prefsImpl.remove(key)
    }

    /**
     * The token must come from the current delegate; one from a replaced PrefsImpl does not detach
     * anything registered on this one.
     */
    override fun unregisterOnChangeListener(token: PrefsListenerToken) {
        prefsImpl.unregisterOnChangeListener(token)
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return prefsImpl.getBoolean(key, default)
    }

    override fun getInt(key: String, default: Int): Int {
        return prefsImpl.getInt(key, default)
    }

    override fun getLong(key: String, default: Long): Long {
        return prefsImpl.getLong(key, default)
    }

    override fun getString(key: String, default: String): String {
        return prefsImpl.getString(key, default)
    }
}
