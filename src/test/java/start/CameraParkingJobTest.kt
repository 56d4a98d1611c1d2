package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.content.pm.PackageManager
import android.view.View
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
 * The camera parking micro-onboarding from the start: the logged-in user's vehicle page (Mig →
 * Køretøjer → the vehicle; its page opens from the edit page's delete row) turns camera parking on
 * with its switch, which opens the onboarding on the vehicle step (no login step): the card picked
 * and the data terms accepted, Registrer creates the vehicle's agreement on the server; the
 * notification step's Tillad asks the system, and its grant leads to the finished screen, whose
 * Luk closes the onboarding; the vehicle page's guide card then opens the camera parking guide.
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
    fun theVehiclesSwitchRegistersItForCameraParking() {
        server.areas.deviceVehicles["device-90001"] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "EF12345", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(HashMap()))
        server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        Screens.closeWhatsNew()

        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Indstillinger")
        assertTrue(AccountSteps.logIn(activity, "mette.hansen@example.dk", "Tankstop24"))
        activity.onBackPressed()
        tapUntil("Køretøjer") { Screens.shows("Volvo V70") }
        tapUntil("Volvo V70") { Screens.shows("Slet køretøj") }
        tapUntil("Slet køretøj") { Screens.shows("Kameraparkering") }
        Taps.clickDescribed(ProgramStart.windows().last(), "Close sheet")

        // The switch opens the vehicle step and its card sheet; the card picked, the data terms are accepted.
        toggle(activity.window.decorView, 0)
        check(ProgramStart.idleUntil { Screens.shows("•••• 1234") })
        val withSheet = ProgramStart.windows().size
        tapUntil("•••• 1234") { ProgramStart.windows().size < withSheet }
        toggle(ProgramStart.windows().last(), 0)
        tapUntil("Registrer") { Screens.shows("Slå notifikationer til") }
        val agreements = Taps.post(server.baseUrl("appservice") + "GetLprAgreements", """{"deviceId":"device-90001"}""")
        assertTrue(agreements, agreements.contains("\"VehicleToken\":\"VT-7\""))

        // Tillad asks the system for notifications; granted, the finished screen follows and Luk closes it.
        ProgramStart.click(ProgramStart.windows().last(), "Tillad")
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        tapUntil("Luk") { !Screens.shows("Du er klar") }
        tapUntil("Se hvordan") { Screens.shows("Kør ind") }
    }

    /** Taps [text] until [done] holds (a tap the screen isn't ready for is repeated). */
    private fun tapUntil(text: String, done: () -> Boolean) {
        repeat(3) {
            check(ProgramStart.idleUntil { Screens.shows(text) }) { "never showed $text: " + ProgramStart.windows().map(ProgramStart::texts) }
            ProgramStart.click(ProgramStart.windows().last { text in ProgramStart.texts(it) }, text)
            if (ProgramStart.idleUntil(done)) return
        }
        error("tapping $text did not lead on: " + ProgramStart.windows().map(ProgramStart::texts))
    }

    /** Taps the [index]th switch in [root]. */
    private fun toggle(root: View, index: Int) {
        val switches = Taps.nodes(root).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        switches[index].config[SemanticsActions.OnClick].action!!.invoke()
        ProgramStart.idle()
    }
}
