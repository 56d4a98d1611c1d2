package start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.gms.maps.internal.PlainMapView
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/**
 * On a device with the demo card, demo mode switched on (its dialog restarts the
 * app), a parking found by its area code starts, shows its progress, extends and stops in demo
 * mode; the replacement server holds no parking of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class DemoParkingJobTest {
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
    fun aParkingByAreaCodeStartsExtendsAndStopsInDemoMode() {
        server.areas.deviceVehicles["device-90001"] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "EF12345", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(),
        )
        server.areas.payments.registerOkCard("device-90001", "7071260426386024")
        // Demo mode was switched on and the app restarted (the switch's dialog restarts it): the
        // app's preferences (in the data folder Robolectric gives the package) hold what it wrote.
        val prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("dk.ok.android.obrono-dataDir").resolve("shared_prefs")
        Files.createDirectories(prefs)
        Files.writeString(prefs.resolve("app_preferences.xml"), "<map><string name=\"AppDemoComponent-isDemoModeEnabledKey\">true</string></map>")
        val activity = ProgramStart.launch(newInstall = true)
        Screens.passOnboarding(allowMarketing = false)
        Screens.closeWhatsNew()
        val settings = app.wash.api.ServiceLocator.appComponent().appConfigurationModuleProvider.get()
        assertTrue(ProgramStart.idleUntil { kotlinx.coroutines.runBlocking { settings.remoteSettings().waitForResult(1.0)?.valueOrNull } != null })

        // Find → Parkering (its guide closed) → the area code card → 2345.
        Screens.click("Find")
        val map = Screens.views(activity.window.decorView).filterIsInstance<PlainMapView>().single()
        val page = generateSequence(map as View) { it.parent as? View }.first { it is MotionLayout }
        Screens.clickView("Parkering")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Parkér nemt og enkelt") })
        ProgramStart.windows().last().let { listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP).forEach { a -> it.dispatchKeyEvent(android.view.KeyEvent(a, android.view.KeyEvent.KEYCODE_BACK)) } }
        assertTrue(ProgramStart.idleUntil { frame(page); "Uden for parkeringsområde" in onScreen(page) })
        val card = views(page).first { it is TextView && it.text == "Parkér med områdekode" && it.isOnScreen() }
        val at = IntArray(2).also(card::getLocationInWindow).zip(IntArray(2).also(map::getLocationInWindow)) { a, b -> a - b }
        tap(map, at[0] + card.width / 2f, at[1] + card.height / 2f)
        assertTrue(ProgramStart.idleUntil { Screens.shows("Områdekode") })
        Screens.views(ProgramStart.windows().last()).filterIsInstance<EditText>().single().setText("2345")
        Screens.tapUntil("Næste") { Screens.shows("Vælg sluttidspunkt") }
        assertTrue(Screens.shows("OK Parkering Odense Syd"))

        // The vehicle, an hour, the demo card; the swipe starts it in demo mode (without the
        // device's location), not at the server.
        Screens.tapUntil("Vælg køretøj") { Screens.shows("Vælg dit køretøj") }
        Screens.tapUntil("EF12345") { Screens.shows("Skift køretøj") }
        Screens.tapUntil("1 time") { texts().any { it.endsWith("kr.") } }
        Screens.tapUntil("Fortsæt") { Screens.shows("Total pris") }
        Screens.tapUntil("Betalingsmetode") { Screens.shows("•••• 6024") }
        Screens.tapUntil("•••• 6024") { !Screens.shows("Skift betalingsmetode") }
        Taps.swipe(ProgramStart.windows().last { "Start parkering" in ProgramStart.texts(it) }, "Start parkering")
        val started = System.currentTimeMillis()
        assertTrue(ProgramStart.idleUntil { Screens.shows("Din parkering kører.") && texts().any { it.startsWith("Udløber") } })
        assertEquals(1, server.areas.parkings.size)

        // Forlæng by an hour moves its end.
        val end = texts().first { it.startsWith("Udløber") }
        Screens.tapUntil("Forlæng") { Screens.shows("Forlæng parkering") }
        Screens.tapUntil("1 time") { texts().any { it.endsWith("kr.") } }
        Screens.tapUntil("Fortsæt") { Screens.shows("Total pris") }
        Taps.swipe(ProgramStart.windows().last { "Forlæng parkering" in ProgramStart.texts(it) }, "Forlæng parkering")
        assertTrue(ProgramStart.idleUntil { texts().any { it.startsWith("Udløber") && it != end } })

        // After a few minutes (a stop within three is a cancellation), Stop ends it and its receipt follows.
        Thread.sleep(maxOf(0, started + 190_000 - System.currentTimeMillis()))
        Screens.tapUntil("Stop") { Screens.shows("Tak for dit køb") }
        assertEquals(1, server.areas.parkings.size)
    }

    private fun texts() = ProgramStart.windows().flatMap(ProgramStart::texts)
}
