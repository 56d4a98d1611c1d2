package start

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.gms.maps.internal.PlainMapView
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
import org.robolectric.shadows.ShadowLooper
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/**
 * H1–H3 from the start: a parking found by its area code is paid with the device's OK card for
 * a vehicle added on the way (the device has none) and starts on the server; its progress shows
 * the area, an extension moves its end on the server, the stop ends it there and its receipt
 * shows, and the profile's receipts list it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class ParkingJobTest {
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
    fun parkingFoundByAreaCodeStartsExtendsAndStopsOnTheServer() {
        // The device the app registers first holds an OK card and no vehicle.
        server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        Screens.closeWhatsNew()
        // The app's settings (its suggested parking durations among them) have arrived.
        val settings = app.wash.api.ServiceLocator.appComponent().appConfigurationModuleProvider.get()
        assertTrue(await { runBlocking { settings.remoteSettings().waitForResult(1.0)?.valueOrNull } != null })

        // Find → the parking filter (a device that never parked is offered the parking guide
        // first; back closes it); off the areas, a tap on the area code card opens the code's
        // entry, and the code's lookup opens the area's parking.
        ProgramStart.click(activity, activity.getString(BottomNavigationMenuItem.Find.titleRes))
        val map = views(activity.window.decorView).filterIsInstance<PlainMapView>().single()
        val page = generateSequence(map as View) { it.parent as? View }.first { it is MotionLayout }
        Screens.clickView("Parkering")
        assertTrue(await { shows("Parkér nemt og enkelt") })
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { ProgramStart.windows().last().dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        assertTrue(await { frame(page); "Uden for parkeringsområde" in onScreen(page) })
        val card = views(page).first { it is TextView && it.text == "Parkér med områdekode" && it.isOnScreen() }
        val at = IntArray(2).also(card::getLocationInWindow).zip(IntArray(2).also(map::getLocationInWindow)) { a, b -> a - b }
        tap(map, at[0] + card.width / 2f, at[1] + card.height / 2f)
        assertTrue(await { shows("Områdekode") })
        views(ProgramStart.windows().last()).filterIsInstance<EditText>().single().setText("1234")
        tapUntil("Næste") { shows("Vælg sluttidspunkt") }
        assertTrue(shows("OK Parkering Vesterbro"))

        // Two hours; with no vehicle, Fortsæt asks for one. The add-vehicle sheet outranks the
        // parking's popover, which waits behind it: a plate the register lacks is refused, a known
        // one is saved on the server and the purchase goes on to its confirmation with it.
        tapUntil("2 timer") { shows("24,00 kr.") }
        tapUntil("Fortsæt") { shows("Vælg dit køretøj") }
        tapUntil("Tilføj køretøj") { shows("Søg") }
        ProgramStart.type(ProgramStart.windows().last(), "ZZ99999")
        tapUntil("Søg") { shows("Nummerpladen findes ikke") }
        Screens.clickView("OK")
        assertTrue(await { !shows("Nummerpladen findes ikke") && shows("Søg") })
        ProgramStart.type(ProgramStart.windows().last(), "CD67890")
        tapUntil("Søg") { shows("Vi fandt CD67890") }
        tapUntil("Gem") { !server.areas.deviceVehicles["device-90001"].isNullOrEmpty() }
        assertTrue(texts().toString(), await { shows("Total pris") && shows("CD67890") })
        // Each amount shows its unit once. The confirmation quotes from its own start to the chosen
        // end: a clock minute passed since the duration's step is a minute less (23,80 kr.).
        assertTrue(texts().toString(), texts().none { it.endsWith("kr. kr.") } && ("24,00 kr." in texts() || "23,80 kr." in texts()))
        // With no payment method chosen the swipe opens the payment sheet; after the pick the next swipe starts the parking.
        swipe("Start parkering")
        assertTrue(await { shows("•••• 1234") })
        tapUntil("•••• 1234") { !shows("Skift betalingsmetode") }
        swipe("Start parkering")
        assertTrue(await { server.areas.parkings.size == 2 })
        val parking = server.areas.parkings.values.last()
        assertEquals("CD67890", parking.plate)
        assertEquals("1234", parking.area)

        // The progress shows the area and the time left; Forlæng by an hour moves the end on the server.
        assertTrue(await { shows("Din parkering kører.") && shows("OK Parkering Vesterbro") })
        // The time left is rounded to the minute and carried into the hours, never "1 time : 60 minutter".
        assertTrue(texts().toString(), await { texts().any { it.matches(Regex("\\d+ timer? : \\d+ minut(ter)?")) } } && texts().none { it.contains(": 60 ") })
        val end = parking.end
        tapUntil("Forlæng") { shows("Forlæng parkering") }
        tapUntil("1 time") { texts().any { it.endsWith("kr.") } }
        tapUntil("Fortsæt") { shows("Total pris") }
        swipe("Forlæng parkering")
        assertTrue(await { parking.end == end.plusHours(1) })

        // Back on the progress, Stop ends it on the server and the receipt follows.
        tapUntil("Stop") { parking.stopped }
        assertTrue(await { shows("Tak for dit køb") })
        assertTrue(shows("CD67890"))

        // The profile's receipts list the parking.
        Screens.clickView("Ikke nu")
        tapUntil("Luk") { !shows("Tak for dit køb") }
        ProgramStart.click(activity, activity.getString(BottomNavigationMenuItem.Profile.titleRes))
        ProgramStart.click(activity, "Kvitteringer")
        assertTrue(await { "OK Parkering Vesterbro" in ProgramStart.texts(activity) })
    }

    /** Lets the looper run until [done] holds or a minute has passed (the server answers on other threads; a slow machine takes its time). */
    private fun await(seconds: Int = 60, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) ProgramStart.idle()
        return done()
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts every window shows, with no-break spaces as plain ones. */
    private fun texts(): List<String> = ProgramStart.windows().flatMap(ProgramStart::texts).map { it.replace('\u00A0', ' ') }

    private fun shows(text: String) = text in texts()

    /** Taps [text] in the topmost window showing it until [done] holds (the screen may not be ready for the first tap). */
    private fun tapUntil(text: String, done: () -> Boolean) {
        repeat(3) {
            assertTrue("never showed $text: ${texts()}", await { shows(text) })
            ProgramStart.click(ProgramStart.windows().last { text in ProgramStart.texts(it) }, text)
            if (await(20, done)) return
            println("[ParkingJobTest] tapping $text did not lead on yet: ${texts()}")
        }
        throw AssertionError("tapping $text did not lead on: ${texts()}")
    }

    /** Drags the swipe button that shows [text] from its start to its end, as a finger would. */
    private fun swipe(text: String) {
        assertTrue(await { shows(text) })
        for (root in ProgramStart.windows().reversed()) for (owner in views(root).filterIsInstance<ViewRootForTest>()) {
            fun find(node: SemanticsNode): SemanticsNode? =
                if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node else node.children.firstNotNullOfOrNull(::find)
            val label = find(owner.semanticsOwner.unmergedRootSemanticsNode) ?: continue
            val track = label.parent?.boundsInRoot ?: label.boundsInRoot
            val start = android.os.SystemClock.uptimeMillis()
            fun touch(action: Int, x: Float, at: Long) = MotionEvent.obtain(start, start + at, action, x, track.center.y, 0)
                .also { (owner as View).dispatchTouchEvent(it); it.recycle() }
            touch(MotionEvent.ACTION_DOWN, track.left + 40f, 0)
            for (step in 1..20) {
                touch(MotionEvent.ACTION_MOVE, track.left + 40f + (track.width - 60f) * step / 20, step * 16L)
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            }
            touch(MotionEvent.ACTION_UP, track.right - 20f, 21 * 16L)
            ProgramStart.idle()
            return
        }
        throw AssertionError("no swipe button shows $text")
    }
}
