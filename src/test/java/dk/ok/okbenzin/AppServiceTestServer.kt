package dk.ok.okbenzin

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import replacement.server.ReplacementServer

/**
 * One replacement server for the old app's tests: Volley's queue is a process-wide singleton that
 * keeps the URL rewriter of the first application, so every test talks to the same server.
 */
object AppServiceTestServer {
    val server: ReplacementServer by lazy {
        ReplacementServer.start().also { System.setProperty(ReplacementServer.APP_SERVICE_URL_PROPERTY, it.baseUrl()) }
    }

    /** Runs the main looper until [done] holds (Volley answers on its own threads). */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for the app" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
