package start

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.maps.internal.PlainMapView
import com.google.android.gms.maps.model.LatLng
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/**
 * C7 from the start: Mig → Favoritsteder lists the device's place; its detail's GEM saves a new
 * name and the arrival notification on the server and closes the detail; adding a place (after
 * logging in) picks its address in the address search, and the saved place shows on the page. On the
 * parking map the favourites button lists the places, and the one chosen is centred on the map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class FavoritePlacesJobTest {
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

    /** The favourite locations part of the device's description on the server. */
    private fun serverPlaces(): String {
        val device = Taps.post(server.baseUrl("appservice") + "HentDeviceOpsaetning", """{"deviceId":"device-90001"}""")
        return device.substring(device.indexOf("FavoritlokationListe").coerceAtLeast(0))
    }

    /** Clicks the (view-based) row that shows [text] in [root]. */
    private fun clickRow(root: View, text: String) {
        var view: View? = Taps.views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        ProgramStart.idle()
    }

    @Test
    fun aPlaceIsRenamedWithItsNotificationAndAnotherIsAdded() {
        server.areas.receipts.addFavourite("device-90001", 3, "Sommerhus", "Strandvejen 1, 3000 Helsingør", 56.03, 12.61)
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Favoritsteder")
        assertTrue(ProgramStart.idleUntil { "Sommerhus" in ProgramStart.texts(activity) })

        // The place's detail: a new name and the notification switch, saved with GEM.
        clickRow(activity.window.decorView, "Sommerhus")
        val detail = ProgramStart.windows().last()
        val name = Taps.views(detail).filterIsInstance<EditText>().first { it.text.toString() == "Sommerhus" }
        // A cleared name can't be saved: GEM sends nothing (the server would refuse it with an error).
        name.setText("")
        ProgramStart.idle()
        ProgramStart.click(detail, "GEM")
        assertFalse(ProgramStart.idleUntil(5) { ProgramStart.windows().any { "Noget gik galt" in ProgramStart.texts(it) } })
        name.setText("Hytten")
        ProgramStart.idle()
        // The changed name stays editable.
        assertTrue(name.isFocusable)
        Taps.views(detail).filterIsInstance<CompoundButton>().first().performClick()
        ProgramStart.click(detail, "GEM")
        assertTrue(ProgramStart.idleUntil { serverPlaces().let { "\"Hytten\"" in it && "Parkerer du ved Hytten?" in it } })
        assertTrue(ProgramStart.idleUntil { detail !in ProgramStart.windows() })

        // Adding a place: the user logs in, names it and picks its address in the address search.
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        ProgramStart.click(activity, "Favoritsteder")
        clickRow(activity.window.decorView, "Tilføj favoritsted")
        ProgramStart.type(ProgramStart.windows().last(), "mette.hansen@example.dk")
        ProgramStart.click(ProgramStart.windows().last(), "Fortsæt")
        ProgramStart.type(ProgramStart.windows().last(), "Tankstop24")
        ProgramStart.click(ProgramStart.windows().last(), "Log ind")
        assertTrue(ProgramStart.idleUntil { "Gem" in ProgramStart.texts(ProgramStart.windows().last()) })
        val addSheet = ProgramStart.windows().last()
        Taps.views(addSheet).filterIsInstance<EditText>().first().setText("Kontoret")
        Taps.views(addSheet).first { it is LinearLayout && it.isClickable }.performClick()
        ProgramStart.idle()
        Taps.views(ProgramStart.windows().last()).filterIsInstance<EditText>().first().setText("Algade")
        assertTrue(ProgramStart.idleUntil { "Algade 1" in ProgramStart.texts(ProgramStart.windows().last()) })
        clickRow(ProgramStart.windows().last(), "Algade 1")
        ProgramStart.click(addSheet, "Gem")
        assertTrue(ProgramStart.idleUntil { "\"Kontoret\"" in serverPlaces() })
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(listOf("Kontoret", "Hytten")) })

        // Find → Parkering: the map's favourites button lists the places over the map, and the one
        // chosen is centred on the map.
        ProgramStart.click(activity, "Find")
        Screens.clickView("Parkering")
        Taps.views(activity.window.decorView).first { it.contentDescription == "Favoritsteder" }.performClick()
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(ProgramStart.windows().last()).containsAll(listOf("Hytten", "Kontoret")) })
        Screens.clickView("Hytten")
        val map = Taps.views(activity.window.decorView).filterIsInstance<PlainMapView>().single()
        assertTrue(ProgramStart.idleUntil { map.pointOf(LatLng(56.03, 12.61)).let { (x, y) -> Math.abs(x - map.width / 2f) < 1 && Math.abs(y - map.height / 2f) < 1 } })
    }
}
