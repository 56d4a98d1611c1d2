/*
 * Downloads logo images with Coil, turns them into bitmaps and caches them by URL so getImage can
 * answer without suspending. Each fetch checks the cache under the mutex, then reuses a running
 * download or starts one. The finished download writes its bitmap back to the cache under the same
 * mutex.
 */
package dk.brarono.evcharging.remote.model.restricted

import android.content.Context
import android.graphics.Bitmap

import coil3.ImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap

import fx.e_2

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RestrictedLocationsLogosRepositoryImpl(private val context: Context) :
    RestrictedLocationsLogosRepository {
    /**
     * The synchronized wrapper covers getImage's lock-free reads. A null value records a failed
     * download, and the next fetch retries it.
     */
    private val logosMap: MutableMap<String, Bitmap?> =
        java.util.Collections.synchronizedMap(mutableMapOf<String, Bitmap?>())
    private val mapMutex = Mutex()
    /**
     * Changed only under mapMutex. Finished tasks stay here but are replaced, because only active
     * ones are reused.
     */
    private var tasks = mutableMapOf<String, Deferred<Bitmap?>>()

    override fun getImage(logoURL: String): Bitmap? {
        return logosMap[logoURL]
    }

    override suspend fun fetchLogos(urls: List<String>) {
        coroutineScope {
            // Each fetchLogo waits for its own download, so the URLs load one after another.
            e_2.M(urls).map { url -> fetchLogo(url) }
        }
    }

    private suspend fun fetchLogo(url: String): Bitmap? = coroutineScope {
        val coroutine = mapMutex.withLock {
            logosMap[url]?.let { return@coroutineScope it }
            // Reuse a download that is still running for the same URL
            tasks[url]?.takeIf(Deferred<Bitmap?>::isActive)
                ?: async { loadImageAsDrawable(context, url) }.also { tasks[url] = it }
        }
        // The await must stay outside the lock, because storeResult takes the same non-reentrant
        // mutex.
        return@coroutineScope coroutine.await()
    }

    private suspend fun loadImageAsDrawable(context: Context, url: String): Bitmap? {
        val loader = ImageLoader.Builder(context).build()
        // Turning off hardware makes Coil decode to a software bitmap for toBitmap.
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        val result = when (val result = loader.execute(request)) {
            is ErrorResult -> null
            is SuccessResult -> result.image.toBitmap()
        }
        storeResult(url, result)
        return result
    }

    private suspend fun storeResult(url: String, bitmap: Bitmap?) = mapMutex.withLock {
        logosMap[url] = bitmap
    }
}
