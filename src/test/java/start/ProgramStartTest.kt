package start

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
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem

/** Starts the program as the README's start command does and checks its first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class ProgramStartTest {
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
    fun launcherHandsOnToTheMainActivityWhichShowsEveryTab() {
        val activity = ProgramStart.launch()
        assertEquals(MainActivity::class.java, activity.javaClass)
        val texts = ProgramStart.texts(activity)
        BottomNavigationMenuItem.entries.forEach { assertTrue(it.name, activity.getString(it.titleRes) in texts) }
    }
}
