package start

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.airbnb.lottie.LottieAnimationView
import dk.ok.android.obrono.R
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
import java.time.Duration
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/**
 * E1 from the start: at Station Vesterbro the station's popover offers its wash halls; Vaskehal 1
 * lists its programs, Premium offers its add-on, and taking it leads to the wash hall's safety
 * rules; once they are accepted, the confirmation shows the program with its add-on, the OK card is
 * chosen and its PIN typed, and the slider starts the wash on the server, which the popover follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class WashPurchaseJobTest {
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

    /** Clicks the last clickable Compose node whose texts hold all of [texts]. */
    private fun tap(vararg texts: String) {
        assertTrue(texts.toList().toString(), ProgramStart.idleUntil { target(*texts) != null })
        target(*texts)!!.config[SemanticsActions.OnClick].action!!()
        ProgramStart.idle()
    }

    private fun target(vararg texts: String) = ProgramStart.windows().reversed().asSequence()
        .map { window -> Taps.nodes(window).lastOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.containsAll(texts.toList())
        } }.firstOrNull { it != null }

    /** Drags a finger along the Compose control showing [text], from its start to its end, as the slider asks. */
    private fun swipe(text: String) {
        val window = ProgramStart.windows().last()
        val node = Taps.nodes(window).last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        val bounds = node.boundsInWindow
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) {
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, bounds.center.y, 0).also { window.dispatchTouchEvent(it); it.recycle() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        touch(MotionEvent.ACTION_DOWN, bounds.left + 30 * window.resources.displayMetrics.density)
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, bounds.left + bounds.width * step / 20)
        touch(MotionEvent.ACTION_UP, bounds.right - 10f)
        ProgramStart.idle()
    }

    @Test
    fun atTheStationAWashProgramWithItsAddOnIsPaidWithTheOkCardAndStarts() {
        server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        // The system grants the location the app asks for, and the device stands at Station Vesterbro.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ProgramStart.idle()
        val vesterbro = server.stations().first { it["Konceptanlaegsnavn"] == "Station Vesterbro" }
        val locationManager = activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = (vesterbro["Wgs84Breddegrad"] as Number).toDouble()
            longitude = (vesterbro["Wgs84Laengdegrad"] as Number).toDouble()
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        ProgramStart.idle()

        // Find's station list → Station Vesterbro: the popover has the device at the station.
        ProgramStart.click(activity, "Find")
        activity.findViewById<android.view.View>(R.id.toggle_button)!!.performClick()
        ProgramStart.idle()
        assertTrue(ProgramStart.idleUntil { Screens.shows("Station Vesterbro") })
        Screens.clickView("Station Vesterbro")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Du er ved stationen") })

        tap("Vaskehal", "1")
        tap("Premium", "149 kr.")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Ekstra skum") && Screens.shows("20,00 kr.") })
        tap("Ja tak")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Sikkerhedsregler for vaskehallen") && Screens.shows("Accepter og fortsæt") })

        // The confirmation: the program, its add-on and the total; the OK card with its PIN pays.
        tap("Accepter og fortsæt")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Ekstra skum") && Screens.shows("169,00 kr.") })
        tap("Betalingsmetode")
        tap("•••• 1234")
        tap("Stryg for at bekræfte")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Indtast pinkoden til dit kort") })
        "1234".forEach { Screens.clickView(it.toString()) }
        assertTrue(ProgramStart.idleUntil { !Screens.shows("Indtast pinkoden til dit kort") })
        swipe("Stryg for at bekræfte")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Vask i gang") && server.areas.washes.isNotEmpty() })
        val wash = server.areas.washes.values.single()
        assertTrue(wash.station == 101 && wash.product == 31 && wash.card.number == "7099123412341234")

        // The emergency stop, confirmed, stops the wash at the server; the hall's restart
        // brings the progress back, which follows the wash to its end.
        Screens.clickView("Stop vask")
        var stop: android.view.View? = Screens.views(ProgramStart.windows().last()).last { it is android.widget.TextView && it.text.toString() == "Stop vask" }
        while (!stop!!.isClickable) stop = stop.parent as android.view.View
        stop.performClick()
        assertTrue(ProgramStart.idleUntil { wash.stopped && Screens.shows("Vask stoppet") && Screens.shows("70 10 30 1") })
        // The stopped wash's card opens the dialer on that number.
        val started = shadowOf(activity.application)
        while (started.nextStartedActivity != null) continue
        Screens.clickView("Vask stoppet")
        assertEquals("tel:70 10 30 1", started.nextStartedActivity?.data?.toString())
        wash.restart()
        assertTrue(ProgramStart.idleUntil { Screens.shows("Tryk for at stoppe vasken") })
        // The receipt polled at the wash's end completes the wash once its closing animation has
        // played (Robolectric marks the popover's window invisible, so the animation is told it shows).
        assertTrue(ProgramStart.idleUntil { Screens.shows("Vasken er færdig") })
        ProgramStart.windows().flatMap(Taps::views).filterIsInstance<LottieAnimationView>().filter { it.isShown }.forEach { it.onVisibilityAggregated(true) }
        assertTrue(ProgramStart.idleUntil { Screens.shows("Tak for dit køb") && Screens.shows("169,00 kr.") && Screens.shows("Premium") })
    }
}
