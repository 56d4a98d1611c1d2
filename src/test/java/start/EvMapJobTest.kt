/*
 * Runs the app under Robolectric against a replacement server that is started once for the class,
 * with its URL passed to the app through a system property. The test launches the app, passes
 * onboarding, grants location, sets the position and opens Find with the EV filter. It then waits
 * for the onboarding texts and for a marker at latitude 55.3683. Tapping that marker's screen
 * point should bring up the card, and a click inside the card should open the location's chargers.
 */
package start

import android.Manifest
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.gms.maps.internal.PlainMapView
import org.junit.AfterClass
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

/**
 * The EV chargers on the Find map: the EV filter's first use shows the EV onboarding
 * (the markers' legend); under the EV filter the server's charging locations stand as markers; a
 * tap on one shows its card, and the card opens the location's chargers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class EvMapJobTest {
    /**
     * Every test in the class shares this one server, so startServer must run before any test
     * reads it.
     */
    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer.start()
            // The property is set only after the server is running, so it always holds a live URL
            // before the app is launched.
            System.setProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY, server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The property is cleared before the server stops, so it never outlives this class's
            // server.
            System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
            server.stop()
        }
    }

    @Test
    fun aTapOnAChargersMarkerShowsItsCardWhichOpensTheChargers() {
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        // Location permission is granted before locate and the Find page are used.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ProgramStart.idle()
        locate(activity, 55.6703, 12.5550)
        ProgramStart.click(activity, "Find")
        val map = views(activity.window.decorView).filterIsInstance<PlainMapView>().single()
        // This is the nearest MotionLayout above the map, and first throws if the map has none.
        // Each wait below passes it to frame.
        val page = generateSequence(map as View) { it.parent as? View }.first { it is MotionLayout }
        Screens.clickView("Elbilsladning")
        // The first use shows the EV onboarding: its welcome, its description and the markers' labels.
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().any { ProgramStart.texts(it).containsAll(listOf("Velkommen til opladning",
            "Kortet viser ladestandere med deres status og ladehastighed, så du kan se, hvor du kan lade.", "Ledig", "Ikke tilgængelig", "Ude af drift", "Lyn", "Hurtig", "Normal")) } })
        // frame(page) is called inside the condition, so it runs on every poll before the markers
        // are read.
        assertTrue(ProgramStart.idleUntil { frame(page); map.shownMarkers().any { it.position.latitude == 55.3683 } })
        // The comparison is exact on the double, so the latitude must be exactly 55.3683.
        val odense = map.shownMarkers().first { it.position.latitude == 55.3683 }
        tap(map, odense.x, odense.y)
        // The !! fails the test at once if the page has no card view.
        val card = page.findViewById<View>(dk.ok.android.obrono.R.id.find_map_point_of_interest_card)!!
        assertTrue(ProgramStart.idleUntil { frame(page); card.isShown && "Svendborgvej 92" in ProgramStart.texts(card) })
        // Clicks the first view in views(card)'s order that both has a click listener and is
        // shown.
        views(card).first { it.hasOnClickListeners() && it.isShown }.performClick()
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().any { ProgramStart.texts(it).containsAll(listOf("OK Plus Odense Syd", "5,95 kr/kWh", "Vælg")) } })
    }
}
