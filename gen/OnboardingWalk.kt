package start
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication


@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class OnboardingWalk {
    companion object {
        private lateinit var server: ReplacementServer
        @JvmStatic @BeforeClass fun startServer() { server = ReplacementServer.start(); System.setProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY, server.url()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun walk() {
        val activity = ProgramStart.launch()
        ProgramStart.idle()
        Dump.all("after launch")
    }
}
