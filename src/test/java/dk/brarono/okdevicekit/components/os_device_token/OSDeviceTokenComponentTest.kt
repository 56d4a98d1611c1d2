/*
 * Checks OSDeviceTokenComponent's cache path: persisting a token, seeing it present, clearing it
 * and seeing it gone. The cache is an in-memory map, and the serializer wraps a string in Data and
 * casts it back. So what hasToken reports depends only on what the component wrote to and removed
 * from the map.
 */
package dk.brarono.okdevicekit.components.os_device_token

import android.content.Context
import android.os.Looper
import app.logging.AuthInterceptorProvider
import dk.brarono.cachekit.Data
import dk.brarono.cachekit.DataPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OSDeviceTokenComponentTest {
    /**
     * Shared by the cache's methods: persist writes the key, deleteData removes it, and
     * retrieveData errors when it is missing.
     */
    private val cached = mutableMapOf<String, Data>()
    private val cache = object : DataPersistenceInterface {
        override fun deleteData(key: String, context: Context) = Promise<Boolean, IOException, Void>(Result.success(cached.remove(key) != null))
        override fun persist(data: Data, key: String, context: Context) = Promise<Boolean, IOException, Void>(Result.success(true)).also { cached[key] = data }
        // A missing key gives an IOException error result, not a success holding null.
        override fun retrieveData(key: String, context: Context) =
            cached[key]?.let { Promise<Data, IOException, Void>(Result.success(it)) } ?: Promise<Data, IOException, Void>(Result.error(IOException("none")))
    }
    private val serializer = object : SerializationComponentInterface {
        override fun <T> deserialize(data: Data, type: Class<T>) = Promise<T, IOException, Void>(Result.success(type.cast(data.serializedData)))
        override fun serialize(`object`: Any) = Promise<Data, IOException, Void>(Result.success(Data(`object` as String)))
    }

    /**
     * Alternates idling the main looper with a 50 ms wait, for up to 100 rounds (about 5 seconds
     * of waiting). Work posted to the main looper can run in between. Returns null if the promise
     * never settles.
     */
    private fun <S> await(promise: Promise<S, *, Void>): Result<S, *>? {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); promise.blockForResult(0.05)?.let { return it } }
        return null
    }

    @Test
    fun aTokenKeptInTheCacheIsGoneOnceCleared() {
        val component = OSDeviceTokenComponent(RuntimeEnvironment.getApplication(), cache, serializer, object : AuthInterceptorProvider {
            override fun log(message: String) {}
        })
        // BlockStore isn't on this device, so the token falls back to the cache.
        assertEquals(true, await(component.persistToken("token-1"))?.valueOrNull)
        // hasToken is suspending and returns a promise. runBlocking obtains the promise, and await
        // settles it.
        assertEquals(true, await(runBlocking { component.hasToken() })?.valueOrNull)
        // The result of clearing is not checked; only the later hasToken answer is.
        await(component.clearToken())
        assertEquals(false, await(runBlocking { component.hasToken() })?.valueOrNull)
    }
}
