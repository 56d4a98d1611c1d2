package start

import android.Manifest
import android.view.KeyEvent
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.gms.maps.internal.PlainMapView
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

/**
 * Several stations at one place and the nearby services: where two stations stand at one
 * place (Odense Syd and a station the server seeds beside it), the Find map's nearby services list
 * both, lettered, and the one picked opens its station; away from it, the station's address hands
 * directions to a maps app, and the back key closes the station.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class NearbyStationsJobTest {
    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer.start()
            System.setProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY, server.url())
            server.addStation(104, "Station Odense Syd Vest", "Svendborgvej 94", "5260 Odense S", 55.3682, 10.3898, false)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
            server.stop()
        }
    }

    @Test
    fun atAPlaceWithTwoStationsTheNearbyServicesListBothAndThePickedOneOpens() {
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ProgramStart.idle()
        locate(activity, 55.3681, 10.3899)
        ProgramStart.click(activity, "Find")
        val map = views(activity.window.decorView).filterIsInstance<PlainMapView>().single()
        val page = generateSequence(map as View) { it.parent as? View }.first { it is MotionLayout }
        assertTrue(ProgramStart.idleUntil { frame(page); ProgramStart.texts(activity).let { "12 m" in it && "0 m" !in it && "Services i nærheden" in it } })
        Screens.clickView("Services i nærheden")
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().any { ProgramStart.texts(it).containsAll(listOf("A", "Station Odense Syd Vest", "B", "Station Odense Syd")) } })
        Screens.clickView("Station Odense Syd Vest")
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().any { ProgramStart.texts(it).containsAll(listOf("Station Odense Syd Vest", "Du er ved stationen")) } })
        // Driven away, the popover shows the station's address, whose tap hands directions to a
        // maps app; the back key closes the popover.
        locate(activity, 55.6703, 12.5550)
        val popover = ProgramStart.windows().last { "Station Odense Syd Vest" in ProgramStart.texts(it) }
        assertTrue(ProgramStart.windows().map(ProgramStart::texts).toString(), ProgramStart.idleUntil { ProgramStart.texts(popover).containsAll(listOf("Station Odense Syd Vest", "Svendborgvej 94")) })
        views(popover).first { it is CardView && "Svendborgvej 94" in ProgramStart.texts(it.parent as View) }.performClick()
        assertEquals("http://maps.google.com/maps?daddr=55.3682,10.3898", shadowOf(activity).nextStartedActivity?.data?.toString())
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { popover.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        assertTrue(ProgramStart.idleUntil { popover !in ProgramStart.windows() })
    }
}
