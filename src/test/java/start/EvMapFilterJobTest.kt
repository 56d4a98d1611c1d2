package start

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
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
 * The EV map's filters and availability toggle: with roaming and filtering on for the
 * device, the filter sheet's choice reaches the map, a cluster zooms in on a tap, and zoomed in to
 * street level the toggle shows, and a tap turns it on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class EvMapFilterJobTest {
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
    fun aPinchInToStreetLevelShowsTheAvailabilityToggleWhichTurnsOn() {
        server.areas.deviceFeatureFlags["device-90001"] = listOf("e-mob-enable-roaming-filtering")
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ProgramStart.idle()
        locate(activity, 55.6703, 12.5550)
        ProgramStart.click(activity, "Find")
        val map = views(activity.window.decorView).filterIsInstance<PlainMapView>().single()
        val page = generateSequence(map as View) { it.parent as? View }.first { it is MotionLayout }
        Screens.clickView("Elbilsladning")
        assertTrue(ProgramStart.idleUntil { frame(page); map.shownMarkers().any { it.position.latitude == 55.642 } })
        // The filter sheet: other providers on and saved; the whole country's map then shows Odense
        // (by its plug types) and a cluster of Vesterbro and the roaming operator's Valby, which a tap zooms in to.
        val filterButton = activity.findViewById<View>(dk.ok.android.obrono.R.id.filter_button)!!
        Taps.nodes(filterButton).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        Screens.click("Andre udbydere")
        Screens.click("Gem")
        assertTrue(ProgramStart.idleUntil { frame(page); map.shownMarkers().map { it.position.latitude }.containsAll(listOf(55.3683, 55.6672)) })
        val cluster = map.shownMarkers().first { it.position.latitude == 55.6672 }
        tap(map, cluster.x, cluster.y)
        assertTrue(ProgramStart.idleUntil { frame(page); map.shownMarkers().map { it.position.latitude }.containsAll(listOf(55.6719, 55.6625)) })
        // Zoomed in to street level, the availability toggle shows; a tap turns it on.
        pinch(map, 1024f)
        assertTrue(ProgramStart.idleUntil { "Vis kun ledige" in ProgramStart.texts(activity) })
        ProgramStart.click(activity, "Vis kun ledige")
        assertTrue(ProgramStart.idleUntil { "Viser kun ledige" in ProgramStart.texts(activity) })
    }

    /** Two fingers spread apart on the map by [scale], as a pinch zooming in. */
    private fun pinch(map: View, scale: Float) {
        val x = map.width / 2f
        val y = map.height / 2f
        val start = map.width / 8f
        val time = SystemClock.uptimeMillis()
        fun event(action: Int, count: Int, gap: Float): MotionEvent {
            val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(count) { MotionEvent.PointerCoords().apply { this.x = x + if (it == 0) -gap else gap; this.y = y } }
            return MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        map.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, start))
        map.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, start))
        map.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, start * scale))
        map.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, start * scale))
        map.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, start * scale))
        ProgramStart.idle()
    }
}
