package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.gms.maps.internal.PlainMapView
import com.google.android.gms.maps.model.LatLng
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dk.ok.android.obrono.R
import org.junit.AfterClass
import org.junit.Assert.assertFalse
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
 * From the start: the Find tab lists the server's stations under the filter row, a
 * filter (pressed, or selected by the select_filter link) keeps only the stations that offer it,
 * the parking map's address search finds an address and centres the map on it, a charger link
 * without a charger turns it to the EV filter's chargers, and the station
 * search finds a station by name and opens its popover.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class FindJobTest {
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
    fun findTabFiltersTheStationsAndTheSearchOpensAStation() {
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        ProgramStart.click(activity, "Find")
        assertTrue(ProgramStart.idleUntil { shown(activity).containsAll(listOf("Station Aarhus Nord", "Station Odense Syd", "Station Vesterbro")) })
        // Location is allowed: the map shows no location prompt.
        val page = activity.findViewById<MotionLayout>(R.id.find_map_content)!!
        assertTrue(ProgramStart.idleUntil { frame(page); "Slå placering til" !in onScreen(page) })

        // Aarhus Nord has no wash hall.
        clickView(activity.window.decorView, "Vask")
        assertTrue(ProgramStart.idleUntil { "Station Aarhus Nord" !in shown(activity) })
        assertTrue(shown(activity).containsAll(listOf("Station Odense Syd", "Station Vesterbro")))
        clickView(activity.window.decorView, "Brændstof")
        assertTrue(ProgramStart.idleUntil { "Station Aarhus Nord" in shown(activity) })

        // The wash widget's link, followed from the front page, opens the find tab on the wash filter.
        ProgramStart.click(activity, "Forside")
        link(activity, "select_filter?wash")
        assertTrue(ProgramStart.idleUntil { "Find vask" in shown(activity) && "Station Aarhus Nord" !in shown(activity) })
        // The fuel widget's link, followed over the wash filter, brings the fuel filter back.
        link(activity, "select_filter?stations")
        assertTrue(ProgramStart.idleUntil { "Find brændstof på ruten" in shown(activity) && "Station Aarhus Nord" in shown(activity) })

        // On the parking map the search button opens the address search; the replacement server's
        // places area lists the typed address, and the chosen one centres the map.
        clickView(activity.window.decorView, "Parkering")
        activity.findViewById<View>(R.id.search_button)!!.performClick()
        val addressSearch = shadowOf(activity).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val addresses = Robolectric.buildActivity(Class.forName(addressSearch.intent.component!!.className) as Class<Activity>, addressSearch.intent).setup().get()
        ProgramStart.idle()
        views(addresses.window.decorView).filterIsInstance<EditText>().first { it.isShown }.setText("Rådhus")
        assertTrue(ProgramStart.idleUntil { "Rådhuspladsen 1" in shown(addresses) })
        clickView(addresses.window.decorView, "Rådhuspladsen 1")
        assertTrue(ProgramStart.idleUntil { addresses.isFinishing })
        shadowOf(activity).receiveResult(addressSearch.intent, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        val map = views(activity.window.decorView).filterIsInstance<PlainMapView>().single()
        assertTrue(ProgramStart.idleUntil { map.pointOf(LatLng(55.6759, 12.5690)).let { (x, y) -> Math.abs(x - map.width / 2f) < 1 && Math.abs(y - map.height / 2f) < 1 } })
        // A charger link without a charger (start-opladning) turns the map to the EV filter: the chargers near by show.
        link(activity, "start-opladning")
        assertTrue(ProgramStart.idleUntil { frame(page); map.shownMarkers().any { it.position.latitude == 55.6719 } })
        clickView(activity.window.decorView, "Brændstof")

        // The search button opens the station search; typing a name lists that station, and its
        // row opens the station's popover.
        activity.findViewById<View>(R.id.search_button)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val search = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        ProgramStart.idle()
        views(search.window.decorView).filterIsInstance<EditText>().single().setText("aarhus")
        assertTrue(ProgramStart.idleUntil { "Station Aarhus Nord" in shown(search) })
        assertFalse("Station Vesterbro" in shown(search))
        clickView(search.window.decorView, "Station Aarhus Nord")
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().size > 1 && "Randersvej 200" in ProgramStart.texts(ProgramStart.windows().last()) && ProgramStart.windows().last() !== search.window.decorView })
    }

    /** Opens the app's link [path] in the running activity, as the system hands a widget's or a message's link on. */
    private fun link(activity: Activity, path: String) =
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(activity, q1_2.e(activity, path))

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts of the views that show in [activity]'s window. */
    private fun shown(activity: Activity): List<String> =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } + ProgramStart.texts(activity)

    /** Clicks the clickable view that holds the shown text [text], as a tap would. */
    private fun clickView(root: View, text: String) {
        var view: View? = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        ProgramStart.idle()
    }
}
