/*
 * Starts the app against a ReplacementServer that marks the running version deprecated. The test
 * waits for the update message, then checks that the Google Play button starts a VIEW intent for
 * the store page of the app's own package.
 */
package start

import android.content.Intent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/** A version the server has deprecated asks to be updated, and its button opens the store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class AppDeprecationJobTest {
    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer.start()
            // The URL is set as a system property before any test launches the app, and stopServer
            // clears it before the server stops.
            System.setProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY, server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
            server.stop()
        }
    }

    @Test
    fun aDeprecatedVersionShowsTheUpdateCardWhoseButtonOpensTheStorePage() {
        // This is marked before launch, so the deprecation is already in place when the app
        // starts.
        server.areas.references.deprecateAppVersion()
        val activity = ProgramStart.launch()
        assertTrue(ProgramStart.idleUntil { Screens.shows("Opdater appen for at fortsætte.") })

        Screens.clickView("Gå til Google Play")
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The expected URI is built from activity.packageName, so the check holds for any
        // application id.
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
    }
}
