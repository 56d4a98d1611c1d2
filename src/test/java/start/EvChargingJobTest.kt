package start

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import dk.brarono.okbilistkit.components.models.payment.mobilepay.ReepayPaymentActivity
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * From the start: an access group's charging location lists its chargers
 * with their power; "Vælg" opens the confirmation, an OK card is chosen and its PIN typed, the
 * slider starts the charging on the server; the progress follows it, its stop ends it on the
 * server and the quick receipt shows, whose sponsor card shares the card's club, as the full receipt in Mig → Kvitteringer does (billed at the location's tariff); with MobilePay, a checkout the user cancels frees the charger and
 * an approved one starts the charging, stopped and receipted; a charging starts with a provider card and its PIN, once a wrong PIN was asked again. The screen is tall so the popover's lists compose whole.
 * A parking started elsewhere runs beside all of it; its extension, asked over the charging's popover, then reaches the server,
 * and the popover is in front again once the parking's sheet is closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class, qualifiers = "w411dp-h1400dp")
@LazyApplication(LazyLoad.ON)
class EvChargingJobTest {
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
            System.clearProperty(ReplacementServer.REPLACEMENT_HTTPS_URL_PROPERTY)
            server.stop()
        }
    }

    @Test
    fun aChargingStartsWithAnOkCardIsFollowedStoppedAndReceipted() {
        val okCard = server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        // A parking of a car the device doesn't hold, started elsewhere, runs all along.
        server.areas.deviceVehicles["device-90001"] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "EF12345", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(),
        )
        val parking = server.areas.startParkingElsewhere("device-90001", okCard, "ZK40021", "1234", 120)
        server.card("7099123412341234").sponsorClub = 561001
        val card = server.areas.payments.registerCard("device-90001", "4571000011112222", 2, "12", "2030", PaymentAuthorization.PaymentCard.hashPinCode("1234"))
        server.areas.payments.authoriseCard(card)
        System.setProperty(ReplacementServer.REPLACEMENT_HTTPS_URL_PROPERTY, server.httpsUrl())
        val activity = ProgramStart.launch()
        // A device grants the manifest's INTERNET at install; Robolectric only when told (Branch checks it).
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.INTERNET)
        Screens.passOnboarding(allowMarketing = false)
        // The what's-new sheet that follows is closed with the back key.
        check(ProgramStart.idleUntil { Screens.shows("Ny profilside") })
        ProgramStart.windows().last { "Ny profilside" in ProgramStart.texts(it) }.let { sheet ->
            sheet.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
            sheet.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        }
        check(ProgramStart.idleUntil { !Screens.shows("Ny profilside") })
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).any { it.startsWith("Udløber i") } })
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Adgangsgrupper")
        assertTrue(ProgramStart.idleUntil { "2 stik" in ProgramStart.texts(activity) })
        ProgramStart.click(activity, "Se mere")
        ProgramStart.click(ProgramStart.windows()[2], "OK Erhverv Hvidovre")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(front()).count { it == "Vælg" } == 2 })
        val popover = ProgramStart.texts(front())
        assertTrue(popover.toString(), popover.containsAll(listOf("Lader1 ", "Lader2 ")) && popover.count { it == "11 kW" } == 2)

        ProgramStart.click(front(), "Vælg")
        assertTrue(ProgramStart.idleUntil { "Betalingsmetode" in ProgramStart.texts(front()) })
        ProgramStart.click(front(), "Betalingsmetode")
        ProgramStart.click(ProgramStart.windows().last(), "•••• 1234")
        ProgramStart.click(front(), "Indtast pinkode")
        "1234".forEach { clickView(it.toString()) }
        assertTrue(ProgramStart.idleUntil { "Træk for at starte" in ProgramStart.texts(front()) })
        Taps.swipe(front(), "Træk for at starte")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(front()).any { it.startsWith("11,00 kW") } })
        assertTrue(server.documents.keys.any { it.startsWith("OK/Emsp/RemoteTransactions/") })
        ProgramStart.idle()

        stopAndReceipt(2)
        // The receipt's sponsor card hands the link that the Branch area made for the card's club to the system share.
        Screens.click("Inviter en ven")
        assertEquals("del-sponsor/id?561001", server.branch.link(Screens.sharedText()!!)?.get("\$canonical_identifier"))
        Screens.clickView("Ikke nu")
        Screens.click("Luk")
        check(ProgramStart.idleUntil { ProgramStart.windows().size == 2 })

        // Mig → Kvitteringer lists the charging's receipt; its full receipt's sponsor card (its title
        // takes the tap, its text says whom the purchase supports) shares the club's link too.
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Kvitteringer")
        Screens.clickView("OK Erhverv Hvidovre")
        val supports = { ProgramStart.windows().flatMap(::views).firstOrNull { it is TextView && it.isShown && it.text.startsWith("Du støtter") } }
        assertTrue(ProgramStart.windows().map(ProgramStart::texts).toString(), ProgramStart.idleUntil { supports() != null })
        // It bills the energy at the location's tariff, as its chargers show it (3,75 DKK per kWh).
        assertTrue(ProgramStart.texts(ProgramStart.windows().last()).containsAll(listOf("Pris pr. kWh", "DKK 3,75")))
        (supports()!!.parent as ViewGroup).getChildAt(0).performClick()
        assertEquals("del-sponsor/id?561001", server.branch.link(Screens.sharedText()!!)?.get("\$canonical_identifier"))
        // Back closes the receipt; Mig → Adgangsgrupper again.
        ProgramStart.windows().last().let { sheet -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { sheet.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
        check(ProgramStart.idleUntil { ProgramStart.windows().size == 2 })
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Adgangsgrupper")
        check(ProgramStart.idleUntil { "2 stik" in ProgramStart.texts(activity) })

        // Again with MobilePay (installed): the checkout the user cancels frees the charger, so the
        // next start on it, approved in the checkout, charges; its stop shows the receipt.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "dk.danskebank.mobilepay"
            applicationInfo = ApplicationInfo().apply { packageName = "dk.danskebank.mobilepay" }
        })
        val started = shadowOf(activity.application)
        for (approve in listOf(false, true)) {
            choose(activity, "MobilePay")
            while (started.nextStartedActivity != null) continue
            Taps.swipe(front(), "Træk for at starte")
            assertTrue(ProgramStart.idleUntil { started.peekNextStartedActivity() != null })
            val checkout = started.nextStartedActivity
            if (approve) server.areas.payments.approveCharge(checkout.getStringExtra("session_id")!!.removePrefix("cs-"))
            val sheet = Robolectric.buildActivity(ReepayPaymentActivity::class.java, checkout).setup()
            assertTrue(ProgramStart.idleUntil { sheet.get().isFinishing })
            sheet.pause().stop().destroy()
            if (!approve) {
                assertTrue(ProgramStart.idleUntil { Screens.shows("Betalingen blev afvist") })
                Screens.clickView("OK")
                check(ProgramStart.idleUntil { ProgramStart.windows().size == 2 })
            }
        }
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(front()).any { it.startsWith("11,00 kW") } })
        ProgramStart.idle()
        stopAndReceipt(3)
        assertTrue(ProgramStart.windows().map(ProgramStart::texts).any { "Opladning hos OK" in it && "MobilePay" in it })

        // Again with the provider card, which the server charges once its issuer authorised it: a
        // wrong PIN is refused there, and the PIN pad asks again ("Forkert pinkode") for the right one.
        Screens.click("Luk")
        check(ProgramStart.idleUntil { ProgramStart.windows().size == 2 })
        choose(activity, "•••• 2222")
        ProgramStart.click(front(), "Indtast pinkode")
        "2580".forEach { clickView(it.toString()) }
        assertTrue(ProgramStart.idleUntil { "Træk for at starte" in ProgramStart.texts(front()) })
        Taps.swipe(front(), "Træk for at starte")
        // The pad shows "Forkert pinkode" for 2.5 s, less than the 3 s that each look at the screen lets the looper run.
        assertTrue(ProgramStart.idleUntil { pinPopover()?.errorField?.get() == "Forkert pinkode" })
        "1234".forEach { clickView(it.toString()) }
        assertTrue(ProgramStart.idleUntil { server.documents.keys.count { it.startsWith("OK/Emsp/RemoteTransactions/") } == 3 })

        // The parking's extension link, over the charging's popover, shows its sheet (it outranks
        // the popover, which waits behind it) and extends the parking by an hour on the server.
        val end = parking.end
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, q1_2.e(activity, "parking_action?extend&token=${parking.token}"))
        Screens.click("1 time")
        // The hour's price shows (12,00 kr., as Danish money is written, with a no-break space).
        assertTrue(ProgramStart.idleUntil { Screens.shows("12,00\u00a0kr.") })
        // Fortsæt asks for a vehicle; the confirmation shows the one picked, and its swipe extends
        // the parking.
        Screens.tapUntil("Fortsæt") { Screens.shows("Vælg dit køretøj") }
        Screens.tapUntil("EF12345") { Screens.shows("Total pris") }
        val confirmation = { ProgramStart.windows().last { "Forlæng parkering" in ProgramStart.texts(it) } }
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(confirmation()).let { "Volvo V70" in it && "Vælg køretøj" !in it } })
        Taps.swipe(confirmation(), "Forlæng parkering")
        assertTrue(ProgramStart.idleUntil { parking.end == end.plusHours(1) })
        // The parking's sheet (its progress, once the extension is done) closed with back, the
        // charging's popover is in front again.
        assertTrue(ProgramStart.idleUntil { Screens.shows("Din parkering kører.") })
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { ProgramStart.windows().last().dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(ProgramStart.windows().last()).any { it.startsWith("11,00 kW") } })
    }

    /** Opens Hvidovre's first charger's confirmation from the access group and chooses the payment [method]. */
    private fun choose(activity: Activity, method: String) {
        ProgramStart.click(activity, "Se mere")
        ProgramStart.click(ProgramStart.windows()[2], "OK Erhverv Hvidovre")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(front()).count { it == "Vælg" } == 2 })
        ProgramStart.click(front(), "Vælg")
        assertTrue(ProgramStart.idleUntil { "Betalingsmetode" in ProgramStart.texts(front()) })
        ProgramStart.click(front(), "Betalingsmetode")
        ProgramStart.click(ProgramStart.windows().last(), method)
    }

    /** Stops the charging in front; the server then holds [finished] finished chargings and the quick receipt shows. */
    private fun stopAndReceipt(finished: Int) {
        clickView("Stop opladning")
        assertTrue(ProgramStart.idleUntil { server.areas.finishedChargings().size == finished })
        // The host's part: a shown window's animations play. Robolectric keeps its windows
        // app-invisible, so their drawables never turn visible and the progress never ends its
        // last animation, which leads to the receipt.
        val waiting = { "Venter på kvittering" in ProgramStart.texts(front()) }
        assertTrue(ProgramStart.windows().map(ProgramStart::texts).toString(), ProgramStart.idleUntil(waiting) || ProgramStart.idleUntil(waiting))
        repeat(2) { ProgramStart.idle() }
        views(front()).filterIsInstance<ImageView>().forEach { it.drawable?.setVisible(true, false) }
        val receipt = { ProgramStart.windows().any { "Opladning hos OK" in ProgramStart.texts(it) } }
        assertTrue(ProgramStart.idleUntil(receipt) || ProgramStart.idleUntil(receipt))
    }

    /** The EV popover's window (the activity's and the launcher's come first). */
    private fun front(): View = ProgramStart.windows()[2]

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Clicks the (view-based) text's nearest clickable view, as the PIN pad's keys and the stop card are. */
    private fun clickView(text: String) {
        var view: View? = ProgramStart.windows().reversed().flatMap(::views).first { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        ProgramStart.idle()
    }
}
