package start

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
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
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/**
 * From the start: the sponsor page's OK card picks a club from the club list, which the
 * server saves on the card, and "Del" shares the club's Branch link; a shared club's link supports that club; a gift card redeemed through its link pays for fuel at the pump (a gift
 * card has no PIN: the slider opens the pump at the server with it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class GiftCardSponsorJobTest {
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

    private val device = "device-90001"
    private val giftCard = "7099888800001111"

    @Test
    fun theCardSupportsAClubAndARedeemedGiftCardPaysAtThePump() {
        server.areas.payments.registerOkCard(device, "7099123412341234")
        System.setProperty(ReplacementServer.REPLACEMENT_HTTPS_URL_PROPERTY, server.httpsUrl())
        val activity = ProgramStart.launch() as androidx.activity.ComponentActivity
        // A device grants the manifest's INTERNET at install; Robolectric only when told (Branch checks it).
        shadowOf(activity.application).grantPermissions(Manifest.permission.INTERNET)
        Screens.passOnboarding(allowMarketing = false)
        Screens.closeWhatsNew()

        // Mig → Sponsorklub: the OK card's row opens the club list; the club tapped is saved on the card.
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Sponsorklub")
        Screens.clickView("Vælg klub")
        Screens.clickView("Odense Syd Håndbold")
        assertTrue(ProgramStart.idleUntil { server.card("7099123412341234").sponsorClub == 561003 })
        assertTrue(ProgramStart.idleUntil { Screens.shows("Tak for din støtte") })
        // "Del" hands the link that the Branch area made for the club to the system share.
        Screens.clickView("Del")
        assertEquals("del-sponsor/id?561003", server.branch.link(Screens.sharedText()!!)?.get("\$canonical_identifier"))
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()

        // A shared club's link (del-sponsor/id?N) asks to support that club; "Støt klubben" saves it on the card.
        AccountSteps.follow(activity, "https://app.example/del-sponsor/id?561001")
        assertTrue(ProgramStart.idleUntil { "Støt Vesterbro Boldklub" in AccountSteps.front() })
        AccountSteps.tap("Støt klubben")
        assertTrue(ProgramStart.idleUntil { server.card("7099123412341234").sponsorClub == 561001 })
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()

        // The gift card's link registers it on the device.
        AccountSteps.follow(activity, "https://app.example/gavekort?kode=GAVE-5000")
        assertTrue(ProgramStart.idleUntil { server.areas.payments.okCardsOf(device).any { it.number == giftCard } })
        assertTrue(ProgramStart.idleUntil { Screens.shows("Gavekort aktiveret") && Screens.shows("Saldo: 500,00 kr.") })

        // At Station Vesterbro's pump 1 the gift card is chosen; the slider opens the pump with it.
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
        assertTrue(AccountSteps.shown().toString(), ProgramStart.idleUntil { Screens.shows("Du er ved stationen") })
        tap("Stander", "1")
        tap("Betalingsmetode")
        tap("500,00 kr.")
        swipe("Stryg for at bekræfte")
        assertTrue(AccountSteps.shown().toString(), ProgramStart.idleUntil { Screens.shows("Tankning gennemført") })
        assertEquals(listOf(1), server.pumpsOpenedWith(giftCard))
    }
}
