package start

import android.Manifest
import android.app.Activity
import android.widget.EditText
import com.google.android.gms.maps.internal.PlainMapView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/**
 * C6 from the start: Find → "Find brændstof på ruten" opens the route planner; the Places area
 * finds the typed address, the Directions area computes the route from the device's place to it,
 * and the map draws the route with the OK stations on it marked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class RoutePlannerJobTest {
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
    fun theRoutePlannerFindsAnAddressAndARouteWithAStationOnIt() {
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ProgramStart.idle()
        // The device stands at Station Vesterbro in Copenhagen.
        locate(activity, 55.6721, 12.5530)
        ProgramStart.click(activity, "Find")
        Screens.clickView("Find brændstof på ruten")
        val started = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val planner = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        ProgramStart.idle()

        views(planner.window.decorView).filterIsInstance<EditText>().first().setText("Søndergade")
        Screens.clickView("Søndergade 1")

        // The Directions area's route from Copenhagen to Søndergade 1 in Aarhus is drawn through
        // the first station on it, Station Vesterbro, with its travel time; Station Aarhus Nord on
        // the way is marked.
        val map = views(planner.window.decorView).filterIsInstance<PlainMapView>().single()
        assertTrue(ProgramStart.idleUntil { map.shownPolylines().any { Math.abs(it.last().latitude - 56.1530) < 1e-4 && Math.abs(it.last().longitude - 10.2080) < 1e-4 } })
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(planner.window.decorView).let { "Station Vesterbro" in it && it.any { text -> text.endsWith(" min") } } })
        val aarhusNord = server.stations().first { it["Konceptanlaegsnavn"] == "Station Aarhus Nord" }
        assertTrue(map.shownMarkers().any { it.position.latitude == (aarhusNord["Wgs84Breddegrad"] as Number).toDouble() })
    }
}
