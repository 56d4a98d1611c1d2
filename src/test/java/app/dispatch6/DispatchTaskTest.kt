package app.dispatch6

import app.bindings.AppContext
import coil3.ImageLoader
import coil3.memory.MemoryCache
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Hands a DispatchTask to Coil's ImageLoader.Builder as its memory cache factory, then checks that
 * the built loader's cache has a positive maximum size.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {

    /** As the image loader's memory cache factory, kind 18 gives the loader a sized cache. */
    @Test
    fun theMemoryCacheFactoryGivesASizedCache() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        val builder = ImageLoader.Builder(app)
        // The cast is unchecked, so it only holds if the task is itself a no-argument function
        // that the loader can call to make its cache.
        @Suppress("UNCHECKED_CAST")
        builder.memoryCache(DispatchTask(builder, 18) as () -> MemoryCache?)
        val cache = builder.build().memoryCache
        assertTrue(cache!!.maxSize > 0)
    }
}
