/*
 * Adapts a plain callback to a suspend one: kind 0 passes on a Result's valueOrNull, and any other
 * kind passes the value cast to MutablePreferences.
 */
package app.coroutines

import dk.brarono.componentkit3.Result
import androidx.datastore.preferences.core.MutablePreferences

class ResultCallback(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                callback.invoke((value as Result<Any?, *>).valueOrNull)
            }
            else -> {
                callback.invoke(value as MutablePreferences)
            }
        }
    }
}
