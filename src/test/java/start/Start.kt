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

/**
 * The README's start command (`mvn -B test -Pstart`, the pom's profile that runs it alone, its
 * output on the console): starts the program under Robolectric with its own Application and
 * manifest, its base URLs pointed at the replacement server, prints the texts of the first screen.
 * Its name matches none of surefire's test patterns, so the test suite does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class Start {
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
        fun stopServer() = server.stop()
    }

    @Test
    fun start() {
        val activity = ProgramStart.launch()
        println("Started ${activity.javaClass.name}; on screen:")
        ProgramStart.texts(activity).forEach { println("  $it") }
    }
}
