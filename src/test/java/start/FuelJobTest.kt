package start

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding3.ViewModelBinding2
import com.airbnb.lottie.LottieAnimationView
import dk.brarono.goodfellow.view.PincodeView
import dk.ok.android.obrono.R
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowLooper
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/**
 * From the start at Station Vesterbro: the OK card's wrong PIN shows the server's
 * refusal, the right one opens pump 1, the fuelling is followed to its quick receipt; the shared
 * card, added by its activation link, asks for its vehicle and, for the van, its odometer, which reach the server with the pump
 * it opens, and that fuelling is cancelled from its progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class FuelJobTest {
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
    fun aFuellingIsFollowedToItsReceiptAndAVansFuellingWithItsOdometerIsCancelled() {
        server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        // The shared card's activation link (from its message) registers it on the device. Its
        // loading dialog binds before the server answers: the server's areas answer under its lock.
        val windows = ProgramStart.windows().size
        synchronized(server) {
            AccountSteps.follow(activity, "https://app.example/aktiver-kort?kode=DELT-5678")
            assertEquals(windows + 1, ProgramStart.windows().size)
        }
        assertTrue(ProgramStart.idleUntil { Screens.shows("Kort tilføjet") })
        assertTrue(server.areas.payments.okCardsOf("device-90001").any { it.number == "7099567856785678" })
        Screens.clickView("OK")
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val vesterbro = server.stations().first { it["Konceptanlaegsnavn"] == "Station Vesterbro" }
        shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = (vesterbro["Wgs84Breddegrad"] as Number).toDouble()
            longitude = (vesterbro["Wgs84Laengdegrad"] as Number).toDouble()
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        ProgramStart.click(activity, "Find")
        activity.findViewById<View>(R.id.toggle_button)!!.performClick()
        Screens.clickView("Station Vesterbro")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Du er ved stationen") })

        // Pump 1 with the OK card: a wrong PIN is refused, the right one opens the pump.
        tap("Stander", "1")
        tap("Betalingsmetode")
        tap("•••• 1234")
        swipe("Stryg for at bekræfte")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Indtast pinkode") })
        pin("9999")
        // The keypad's notifier shows the refusal for a moment; the popover holds its text.
        assertTrue(ProgramStart.idleUntil { pinPopover()?.errorField?.get() == "Forkert pinkode" })
        pin("1234")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Løft pistolen på stander 1") })
        // The fuelling ends once the progress's closing animation has played: a device shows the
        // popover's window, which Robolectric marks invisible, so the animation is told it shows.
        assertTrue(ProgramStart.idleUntil { Screens.shows("Tankning gennemført") })
        ProgramStart.windows().flatMap(Taps::views).filterIsInstance<LottieAnimationView>().filter { it.isShown }.forEach { it.onVisibilityAggregated(true) }
        assertTrue(ProgramStart.idleUntil { Screens.shows("Tak for dit køb") && Screens.shows("283,29 kr.") })
        assertEquals(listOf(1), server.pumpsOpenedWith("7099123412341234"))
        tap("Luk")

        // Pump 2 with the shared card: the van needs its odometer; the fuelling is cancelled.
        Screens.clickView("Station Vesterbro")
        tap("Stander", "2")
        // The OK card used last is chosen; its row opens the choice.
        tap("OK-kort", "•••• 1234")
        tap("•••• 5678")
        swipe("Stryg for at bekræfte")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Indtast pinkode") })
        pin("4321")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Vælg køretøj") })
        // The list scrolls the van into the sheet.
        Taps.nodes(ProgramStart.windows().last()).filter { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
        tap("Varevogn CD67890")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Km-stand") })
        ProgramStart.type(ProgramStart.windows().last(), "52000")
        tap("Åbn standeren og tank")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Løft pistolen på stander 2") })
        val fuelling = server.fuellings.values.last()
        assertTrue(fuelling.pump == 2 && fuelling.vehicle == "Varevogn CD67890" && fuelling.odometer == 52000)
        Screens.clickView("Annuller tankning")
        assertTrue(ProgramStart.idleUntil { fuelling.cancelled && Screens.shows("Annulleret") })
    }

    /** Types [digits] on the keypad once the flow asks its popover for the PIN (the keypad shows before). */
    private fun pin(digits: String) {
        assertTrue(ProgramStart.idleUntil { pinPopover()?.pinPromise != null })
        digits.forEach { Screens.clickView(it.toString()) }
    }
}

/** The PIN pad's step that shows; its error stays set while the pad shows the error only for a moment. */
internal fun pinPopover() = ProgramStart.windows().flatMap(Taps::views).filterIsInstance<PincodeView>()
    .filter { it.isShown }.firstNotNullOfOrNull { (DataBindingUtil.findBinding<ViewDataBinding>(it) as? ViewModelBinding2)?.viewModel }

/** Clicks the last clickable Compose node whose texts hold all of [texts], topmost window first. */
internal fun tap(vararg texts: String) {
    assertTrue(texts.toList().toString(), ProgramStart.idleUntil { target(*texts) != null })
    target(*texts)!!.second.config[SemanticsActions.OnClick].action!!()
    ProgramStart.idle()
}

/** The window and last clickable Compose node whose texts hold all of [texts], topmost window first. */
internal fun target(vararg texts: String) = ProgramStart.windows().reversed().asSequence()
    .mapNotNull { window -> Taps.nodes(window).lastOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.containsAll(texts.toList())
    }?.let { window to it } }.firstOrNull()

/** Drags a finger along the clickable swipe button that shows [text], from its handle to its end, as a user confirms. */
internal fun swipe(text: String) {
    assertTrue(ProgramStart.idleUntil { target(text) != null })
    val (window, button) = target(text)!!
    val root = window.rootView
    val bounds = button.boundsInWindow
    val down = SystemClock.uptimeMillis()
    var time = down
    fun touch(action: Int, x: Float) {
        MotionEvent.obtain(down, time, action, x, bounds.center.y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        time += 16
    }
    // The handle sits at the start: its padding plus half its width.
    val start = bounds.left + 30f * root.resources.displayMetrics.density
    touch(MotionEvent.ACTION_DOWN, start)
    for (step in 1..20) touch(MotionEvent.ACTION_MOVE, start + (bounds.width - 30f) * step / 20)
    touch(MotionEvent.ACTION_UP, bounds.right - 10f)
    ProgramStart.idle()
}
