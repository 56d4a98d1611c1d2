@file:JvmName("OverviewButtonsKt")

package app.util

import android.util.Log

/**
 * The document store's debug log: [format] filled in with [args], logged under the store's tag
 * with [tag] naming the part that logs; only when debug logging is on for the store's tag.
 */
fun log(tag: String, format: String, vararg args: Any?) {
    if (Log.isLoggable("Firestore", Log.DEBUG)) {
        Log.d("Firestore", "[$tag]: " + String.format(format, *args))
    }
}
