package start

import org.junit.AfterClass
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

/** A version the kill switch service has killed is blocked with the service's message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class KillSwitchJobTest {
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
    fun aKilledVersionIsBlockedWithTheServicesMessage() {
        // Every version of the app up to 99 is killed, with a message and no "deprecated" context.
        server.killSwitch.kill(dk.ok.android.obrono.R::class.java.`package`!!.name, "99", "Appen er lukket", "Appen er lukket for vedligeholdelse.", null, null)
        ProgramStart.launch()
        assertTrue(ProgramStart.idleUntil { Screens.shows("Appen er lukket for vedligeholdelse.") })
    }
}
