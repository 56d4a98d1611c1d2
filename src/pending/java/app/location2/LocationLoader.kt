/*
 * A location source whose load returns a new promise at once. It schedules an IndexedRunnable with
 * index 25, this loader and that promise through async.
 */
package app.location2

import android.content.Context
import dispatch.IndexedRunnable
import dk.brarono.componentkit2.Component
import dk.brarono.componentkit2.Promise

internal class LocationLoader(
    val fileName: String,
    val context: Context,
) : Component(), LocationSource {
    private val store = LocationStore()

    override fun load(): Promise<Any> {
        val promise = Promise<Any>()
        async(IndexedRunnable(25, this, promise))
        return promise
    }
}
