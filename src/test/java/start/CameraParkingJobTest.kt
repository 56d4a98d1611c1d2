package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import shape.dk.okbil.pages.find.parking.di.ParkingEntryPoint

/**
 * The camera parking micro-onboarding from the start: the logged-out device's user logs in, picks
 * the vehicle's card, accepts the data terms and taps Registrer, which creates the vehicle's
 * camera parking agreement on the server and moves on to the notification step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class CameraParkingJobTest {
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
    fun registrerCreatesTheVehiclesAgreement() {
        server.areas.deviceVehicles["device-90001"] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "EF12345", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(HashMap()))
        server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        Screens.closeWhatsNew()

        ParkingEntryPoint.entry.cameraParkingMicroOnboardingLauncher().start()
        ProgramStart.idle()
        check(ProgramStart.idleUntil { Screens.shows("Fortsæt") })
        ProgramStart.type(ProgramStart.windows().last(), "mette.hansen@example.dk")
        tapUntil("Fortsæt") { Screens.shows("Log ind") }
        ProgramStart.type(ProgramStart.windows().last(), "Tankstop24")
        tapUntil("Log ind") { Screens.shows("EF12345") }

        // The vehicle's switch opens the card sheet; the card picked, the data terms are accepted.
        toggle(0)
        check(ProgramStart.idleUntil { Screens.shows("•••• 3001") })
        val withSheet = ProgramStart.windows().size
        tapUntil("•••• 1234") { ProgramStart.windows().size < withSheet }
        toggle(1)
        tapUntil("Registrer") { Screens.shows("Slå notifikationer til") }

        val agreements = Taps.post(server.baseUrl("appservice") + "GetLprAgreements", """{"deviceId":"device-90001"}""")
        assertTrue(agreements, agreements.contains("\"VehicleToken\":\"VT-7\""))
    }

    /** Taps [text] until [done] holds (a tap the screen isn't ready for is repeated). */
    private fun tapUntil(text: String, done: () -> Boolean) {
        repeat(3) {
            check(ProgramStart.idleUntil { Screens.shows(text) }) { "never showed $text: " + ProgramStart.windows().map(ProgramStart::texts) }
            ProgramStart.click(ProgramStart.windows().last { text in ProgramStart.texts(it) }, text)
            if (ProgramStart.idleUntil(done)) return
        }
        error("tapping $text did not lead on")
    }

    /** Taps the [index]th switch of the topmost window. */
    private fun toggle(index: Int) {
        val switches = Taps.nodes(ProgramStart.windows().last()).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        switches[index].config[SemanticsActions.OnClick].action!!.invoke()
        ProgramStart.idle()
    }
}
