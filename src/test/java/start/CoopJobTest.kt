package start

import android.widget.EditText
import androidx.activity.ComponentActivity
import org.junit.AfterClass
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
 * M5 from the start: Mig → Coop-medlemskab asks the logged-out user to log in, then takes the
 * membership number (typed twice), which the server saves in the device's settings; the membership
 * then shows, and "Fjern medlemskab", confirmed, removes it from the device. While it was held, the
 * server's running Coop campaign came as a message in Beskeder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class CoopJobTest {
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

    private val device = "device-90001"

    @Test
    fun aCoopMembershipIsSavedShownAndRemoved() {
        val activity = ProgramStart.launch() as ComponentActivity
        Screens.passOnboarding(allowMarketing = true)
        Screens.closeWhatsNew()
        ProgramStart.click(activity, "Mig")

        // Mig → Coop-medlemskab asks the logged-out user to log in; then the number, typed twice,
        // is saved on the device and shows.
        ProgramStart.click(activity, "Coop-medlemskab")
        assertTrue(ProgramStart.idleUntil { "Log ind for at ændre dit medlemskab." in AccountSteps.front() })
        ProgramStart.type(ProgramStart.windows().last(), "mette.hansen@example.dk")
        AccountSteps.tap("Fortsæt")
        assertTrue(ProgramStart.idleUntil { "Glemt adgangskode?" in AccountSteps.front() })
        ProgramStart.type(ProgramStart.windows().last(), "Tankstop24")
        AccountSteps.tap("Log ind")
        assertTrue(AccountSteps.shown().toString(), ProgramStart.idleUntil { Screens.shows("Gentag medlemsnummer") })
        Screens.views(ProgramStart.windows().last()).filterIsInstance<EditText>().forEach { it.setText("23456789") }
        Screens.click("Gem")
        assertTrue(ProgramStart.idleUntil { server.areas.coopMembership(device) == 23456789 })
        assertTrue(AccountSteps.shown().toString(), ProgramStart.idleUntil { Screens.shows("23456789") && Screens.shows("Fjern medlemskab") })

        // "Fjern medlemskab", confirmed in its dialog, removes the membership from the device.
        Screens.clickView("Fjern medlemskab")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Fjern medlemskort") })
        Screens.clickView("Fjern medlemskab")
        assertTrue(ProgramStart.idleUntil { server.areas.coopMembership(device) == null })

        // While it was held, the server's running Coop campaign came as a message in Beskeder.
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.click(activity, "Beskeder")
        assertTrue(AccountSteps.shown().toString(), ProgramStart.idleUntil { Screens.shows("Coop-medlemstilbud nu") })
    }
}
