package start

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import shape.dk.okbil.pages.MainActivity
import dk.brarono.okbilistkit.entities.find.MapFilter

/**
 * The front page from the start: with the location off its location module asks for it; at a
 * station with a charging location and a parking area it shows their modules (the parking area,
 * found from the location, with its price), the EV module's "Se mere" its stations' map, whose pick
 * opens the station, and the parking module's "Se mere" shows the parking areas on the find page's map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class, qualifiers = "w411dp-h3000dp")
@LazyApplication(LazyLoad.ON)
class FrontPageJobTest {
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

    private fun nodes(root: android.view.View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        Screens.views(root).filter { it.isShown }.filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Clicks the first control showing [text] after the module titled [module] (the front page repeats its buttons' texts). */
    private fun clickInModule(root: android.view.View, module: String, text: String) {
        val all = nodes(root)
        val from = all.indexOfFirst { module in texts(it) }
        check(from >= 0) { "no module $module" }
        all.drop(from).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ProgramStart.idle()
    }

    @Test
    fun theFrontPageShowsWhatIsNearAndItsModulesAct() {
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        Screens.closeWhatsNew()
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // With the device's location off, the location module asks for it: its button opens the
        // location settings.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val prompt = "Giv adgang til din placering, så vi kan finde stationer nær dig."
        assertTrue(ProgramStart.idleUntil { prompt in ProgramStart.texts(activity) })
        clickInModule(activity.window.decorView, prompt, "Slå placering til")
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity?.action)

        // At Vesterbro: the station's fuel and wash, the charging location and the parking area
        // there (found from the location), the area with its price; the parking module's "Se mere"
        // shows the parking areas on the find page's map.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        ProgramStart.idle()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.6721; longitude = 12.5530; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        assertTrue(ProgramStart.idleUntil {
            ProgramStart.texts(activity).containsAll(listOf("Station Vesterbro", "Start vask", "OK Plus Vesterbro", "OK Parkering Vesterbro", "Første time 12 kr.", "ekskl. moms"))
        })
        // Before the payment onboarding the wash module asks for it (its halls show after).
        clickInModule(activity.window.decorView, "Vaskehal", "Kom i gang")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Vask med appen") })
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed()
        // The EV module's "Se mere" shows its stations on a map; the pick opens the station's chargers.
        clickInModule(activity.window.decorView, "OK Plus Vesterbro", "Se mere")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Find en lader") })
        Screens.click("OK Plus Vesterbro")
        assertTrue(ProgramStart.idleUntil { Screens.shows("4,95 kr/kWh") && !Screens.shows("Find en lader") })
        clickInModule(activity.window.decorView, "OK Parkering Vesterbro", "Se mere")
        val find = (activity as MainActivity).mainViewModel.findViewModelPager
        assertTrue(ProgramStart.idleUntil { find.selectedFilter.get() is MapFilter.parking })
    }
}
