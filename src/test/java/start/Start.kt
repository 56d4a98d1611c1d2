package start

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shape.dk.okbil.CustomApplication

/**
 * The README's start command (`mvn -B test -Dtest=Start`): starts the program under Robolectric
 * with its own Application and manifest, prints the texts of the first screen and saves a
 * screenshot of it as `target/start.png`. Its name matches none of surefire's test patterns, so the
 * test suite does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
class Start {
    @Test
    fun start() {
        val activity = ProgramStart.launch()
        println("Started ${activity.javaClass.name}; on screen:")
        ProgramStart.texts(activity).forEach { println("  $it") }
        println("Screenshot: ${ProgramStart.screenshot(activity, File("target/start.png")).absolutePath}")
    }
}
