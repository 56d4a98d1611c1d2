package start

import android.Manifest
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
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
 * and the map draws the route with the OK stations on it marked; a tapped station's route is drawn
 * and the directions button hands it to a maps app. A long route with more stations along it than
 * its 20 best marks them all.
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
        // 22 stations on the way to Odense, off the way to Aarhus: more than the 20 best a long route goes through.
        val odenseWay = (1..22).map { 55.3959 + 0.28 * it / 32 to 10.3833 + 2.1857 * it / 32 }
        odenseWay.forEachIndexed { i, (lat, lng) -> server.addStation(401 + i, "Station Vej ${i + 1}", "Hovedvej ${i + 1}", "4100 Ringsted", lat, lng, false) }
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
        assertTrue(ProgramStart.texts(planner.window.decorView).none { it.startsWith("Adressen kunne ikke findes") })

        views(planner.window.decorView).filterIsInstance<EditText>().first().setText("Søndergade")
        Screens.clickView("Søndergade 1")

        // The Directions area's route from Copenhagen to Søndergade 1 in Aarhus is drawn through
        // the first station on it, Station Vesterbro, with its travel time; Station Aarhus Nord on
        // the way is marked.
        val map = views(planner.window.decorView).filterIsInstance<PlainMapView>().single()
        assertTrue(ProgramStart.idleUntil { map.shownPolylines().any { Math.abs(it.last().latitude - 56.1530) < 1e-4 && Math.abs(it.last().longitude - 10.2080) < 1e-4 } })
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(planner.window.decorView).let { "Station Vesterbro" in it && it.any { text -> text.endsWith(" min") } } })
        val aarhusNord = server.stations().first { it["Konceptanlaegsnavn"] == "Station Aarhus Nord" }
        val nord = map.shownMarkers().first { it.position.latitude == (aarhusNord["Wgs84Breddegrad"] as Number).toDouble() }

        // A tap on Station Aarhus Nord's marker draws the route through it instead; the
        // directions button hands that route (from the device's place through Aarhus Nord to
        // Søndergade 1) to a maps app.
        // (It is tapped just below the destination's pin, which covers its middle at this zoom.)
        val below = map.pointOf(com.google.android.gms.maps.model.LatLng(56.1530, 10.2080))[1] + 2
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { map.dispatchTouchEvent(MotionEvent.obtain(time, time, it, nord.x, below, 0)) }
        assertTrue(ProgramStart.idleUntil { map.shownPolylines().any { Math.abs(it.last().latitude - nord.position.latitude) < 1e-4 && Math.abs(it.last().longitude - nord.position.longitude) < 1e-4 } })
        assertTrue(ProgramStart.idleUntil { frame(planner.window.decorView); Screens.shows("Rutevejledning") })
        Screens.clickView("Rutevejledning")
        assertTrue(ProgramStart.idleUntil { shadowOf(planner).peekNextStartedActivity() != null })
        val directions = shadowOf(planner).nextStartedActivity.data.toString()
        assertTrue(directions, "origin=55.6721,12.553&destination=56.153,10.208" in directions && "waypoints=${nord.position.latitude},${nord.position.longitude}" in directions)

        // A second tap on the chosen station (drawn above the destination's pin now) clears its
        // route: the directions button goes; a third (below the pin again, where the camera has
        // moved it) chooses it again and the button comes back.
        fun tap(x: Float, y: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { map.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
        map.shownMarkers().first { it.position == nord.position }.let { tap(it.x, it.y) }
        assertTrue(ProgramStart.idleUntil { frame(planner.window.decorView); !Screens.shows("Rutevejledning") })
        tap(map.shownMarkers().first { it.position == nord.position }.x, map.pointOf(com.google.android.gms.maps.model.LatLng(56.1530, 10.2080))[1] + 2)
        assertTrue(ProgramStart.idleUntil { frame(planner.window.decorView); Screens.shows("Rutevejledning") })

        // A long route with more stations along it than it goes through (to Vestergade 1 in Odense)
        // marks the best of them beside the others.
        Screens.clickView("Find brændstof på ruten")
        val next = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val planner2 = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        ProgramStart.idle()
        views(planner2.window.decorView).filterIsInstance<EditText>().first().setText("Vestergade")
        Screens.clickView("Vestergade 1")
        val map2 = views(planner2.window.decorView).filterIsInstance<PlainMapView>().single()
        assertTrue(ProgramStart.idleUntil { odenseWay.all { (lat, lng) -> map2.shownMarkers().any { Math.abs(it.position.latitude - lat) < 1e-4 && Math.abs(it.position.longitude - lng) < 1e-4 } } })
    }
}
