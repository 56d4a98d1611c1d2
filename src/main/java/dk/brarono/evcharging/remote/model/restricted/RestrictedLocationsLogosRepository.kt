/*
 * Declares a synchronous logo lookup by URL and a suspending bulk fetch.
 */
package dk.brarono.evcharging.remote.model.restricted

import android.graphics.Bitmap

interface RestrictedLocationsLogosRepository {
    fun getImage(logoURL: String): Bitmap?

    suspend fun fetchLogos(urls: List<String>)
}
