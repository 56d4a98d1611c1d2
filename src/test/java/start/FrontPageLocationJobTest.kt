package start

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.gms.maps.internal.PlainMapView
import frontpagestate.DeniedAskAgain
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.frontpage.permissions.FrontPageLocationPermissionRequestVM

/** The front page's location card asks for the location, and Android's answer reaches the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class FrontPageLocationJobTest {
    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer.start()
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
    fun locationAllowedFromTheFrontPagesPromptIsUsed() {
        // A new install that refused the location at the start allows it from the front page's
        // card; once the location arrives, neither the front page nor Find asks for it.
        // Never refused yet, the location may still be asked for (not only allowed in the settings).
        val activity = ProgramStart.launch(newInstall = true)
        assertEquals(DeniedAskAgain, frontPageLocation())
        answerPermissionRequest(activity, granted = false)
        Screens.passOnboarding(allowMarketing = false)
        assertTrue(ProgramStart.idleUntil { "Placering slået fra" in ProgramStart.texts(activity) })
        ProgramStart.click(activity, "Placering slået fra")
        answerPermissionRequest(activity, granted = true)
        locate(activity, 55.6759, 12.5690)
        assertTrue(ProgramStart.idleUntil { "Placering slået fra" !in ProgramStart.texts(activity) })
        ProgramStart.click(activity, "Find")
        val map = views(activity.window.decorView).filterIsInstance<PlainMapView>().single()
        val page = generateSequence(map as View) { it.parent as? View }.first { it is MotionLayout }
        assertTrue(ProgramStart.idleUntil { frame(page); "Slå placering til" !in onScreen(page) })
    }

    /** The location state a front page made now starts with. */
    private fun frontPageLocation() = FrontPageLocationPermissionRequestVM().also { it.tearDown() }.locationPermission.value
}
