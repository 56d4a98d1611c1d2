/*
 * String-keyed LRU cache of marker BitmapDescriptors, with a factory that fixes its limit.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

import android.util.LruCache

import com.google.android.gms.maps.model.BitmapDescriptor

class BitmapCache(maxSize: Int) : LruCache<String, BitmapDescriptor>(maxSize)
{
    fun addBitmapToCache(key: String, bitmapDescriptor: BitmapDescriptor)
    {
        // Keeps the first descriptor stored under a key; repeats are ignored.
        if (getBitmapFromCache(key) == null)
        {
            put(key, bitmapDescriptor)
        }
    }
    fun getBitmapFromCache(key: String) = get(key)

    companion object
    {
        fun createBitmapCache(): BitmapCache
        {
            val kilobyte = 1024
            val megabyte = kilobyte * kilobyte
            // 1 * 1024 * 1024 = 1,048,576, used as the LruCache maxSize.
            val cacheSize = 1 * megabyte

            return BitmapCache(cacheSize)
        }
    }
}
