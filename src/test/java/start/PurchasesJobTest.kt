package start

import android.widget.ImageButton
import androidx.activity.ComponentActivity
import android.widget.LinearLayout
import java.time.Duration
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
 * L1's filter and K3 from the start, over a fuelling and a wash paid with the device's OK cards:
 * Mig → Kvitteringer's filter, by kind (wash), narrows the list to the wash; Mig → Forbrug's
 * chart sums the device's purchases of the period, and of the period picked in its period picker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class PurchasesJobTest {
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
    fun theReceiptsFilterNarrowsTheListAndTheConsumptionChartSumsThePurchases() {
        val giftCard = server.areas.payments.registerOkCard("device-90001", "7099888800001111")
        val card = server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        // A fuelling at pump 3 of Station Vesterbro (DKK 310,27), followed to its receipt, and a
        // Basis wash there (DKK 99,00), followed to its end.
        val opened = Taps.post(server.url() + "AabnStanderV2", """{"korttoken":"$giftCard","konceptanlaegsnr":101,"standernr":3}""")
        val fuelling = Regex("\"TankningLoebenr\":(\\d+)").find(opened)!!.groupValues[1]
        repeat(2) { Taps.post(server.url() + "PollForTankningKvittering", """{"korttoken":"$giftCard","tankningLoebenr":$fuelling}""") }
        val appService = server.baseUrl("appservice")
        val wash = Taps.post(appService + "StartVaskehalOkKortV4", """{"korttoken":"$card","konceptanlaegsnr":101,"standernr":1,"vaskeproduktnr":1,"pinkode":"1234"}""")
        val washNumber = Regex("\"VaskLoebenr\":(\\d+)").find(wash)!!.groupValues[1]
        repeat(10) { Taps.post(appService + "HentVaskehalStatus", """{"korttoken":"$card","vaskLoebenr":$washNumber}""") }

        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Kvitteringer")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(listOf("DKK 310,27", "DKK 99,00")) })
        // The toolbar's filter button (shown while the list holds more than one kind).
        Taps.views(activity.window.decorView).first { it is ImageButton && it.isShown && it.parent is LinearLayout }.performClick()
        ProgramStart.idle()
        ProgramStart.click(ProgramStart.windows().last(), "Vask")
        ProgramStart.click(ProgramStart.windows().last(), "Se 1 kvitteringer")
        assertTrue(ProgramStart.idleUntil { "DKK 310,27" !in ProgramStart.texts(activity) })
        assertTrue("DKK 99,00" in ProgramStart.texts(activity))

        // The consumption overview opens on all spending: 310,27 + 99,00 kr.
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        // A Premium wash at Station Odense Syd four months ago (DKK 149,00) counts from six months back.
        server.areas.clockOffset = Duration.ofDays(-122)
        Taps.post(appService + "StartVaskehalOkKortV4", """{"korttoken":"$card","konceptanlaegsnr":103,"standernr":2,"vaskeproduktnr":2,"pinkode":"1234"}""")
        server.areas.clockOffset = Duration.ZERO
        ProgramStart.click(activity, "Forbrug")
        assertTrue(ProgramStart.texts(activity).toString(), ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(listOf("Samlet forbrug", "409,27 kr.")) })
        assertFalse("DKK 310,27" in ProgramStart.texts(activity))
        // The period row opens the period picker; the six months saved close it and sum all three.
        ProgramStart.click(activity, "Seneste 3 måneder")
        ProgramStart.click(ProgramStart.windows().last(), "Seneste 6 måneder")
        ProgramStart.click(ProgramStart.windows().last(), "Gem")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(listOf("Seneste 6 måneder", "558,27 kr.")) })
        assertFalse(Screens.shows("Vælg en periode for at se statistik"))
    }
}
