/*
 * Typed key-value preference access: each of string, int, boolean and long has a setter, a getter
 * returning null, and a getter taking a default. Change listeners are registered per key with a
 * no-argument callback, and the token returned is what unregistration takes.
 */
package dk.brarono.cachekit

interface PrefsProtocol {
    fun putString(key: String, value: String?)
    fun getString(key: String): String?
    fun getString(key: String, default: String): String
    fun putInt(key: String, value: Int)
    fun getInt(key: String): Int?
    fun getInt(key: String, default: Int): Int
    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String): Boolean?
    fun getBoolean(key: String, default: Boolean): Boolean
    fun putLong(key: String, value: Long)
    fun getLong(key: String): Long?
    fun getLong(key: String, default: Long): Long

    fun contains(key: String): Boolean
    fun remove(key: String)
    fun clear()
    fun registerOnChangeListener(key: String, listener: () -> Unit): PrefsListenerToken
    fun unregisterOnChangeListener(token: PrefsListenerToken)
}
