package start

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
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
 * From the start: Mig → Vaskeindstillinger shows the undercarriage rinse on, as the
 * device's setting holds it, and switching it off stores the device's choice; Mig → Abonnementer's
 * unsubscribe sheet opens the web login from its button; logged in, Mig → Vask signs a car up to a
 * free-wash subscription.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class WashJobTest {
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

    /** Whether the device's rinse is deselected, as the server describes the device. */
    private fun rinseDeselected(): Boolean = Regex("\"ErUndervognsskylFravalgtPaaDevice\":(\\w+)")
        .find(Taps.post(server.baseUrl("appservice") + "HentDeviceOpsaetning", """{"deviceId":"device-90001"}"""))?.groupValues?.get(1) == "true"

    @Test
    fun theRinseSettingIsStoredUnsubscribingOpensTheWebLoginAndACarIsSignedUp() {
        // The device's OK card holds a free-wash subscription for AB12345.
        server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        server.card("7099123412341234").freeWashPlates.add("AB12345")
        // The device may sign up to free washes, and has a car without a subscription.
        server.areas.deviceFeatureFlags["device-90001"] = listOf("fri-vask-signup-v2")
        server.areas.deviceVehicles["device-90001"] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "CD67890", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(),
        )
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Vaskeindstillinger")
        assertTrue(ProgramStart.idleUntil { "Undervognsskyl" in ProgramStart.texts(activity) && "Til" in ProgramStart.texts(activity) })
        val rinse = Taps.nodes(activity.window.decorView).last { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        rinse.config[SemanticsActions.OnClick].action!!()
        assertTrue(ProgramStart.idleUntil { rinseDeselected() })
        assertTrue(ProgramStart.idleUntil { "Fra" in ProgramStart.texts(activity) })

        // The subscriptions page's unsubscribe sheet sends the user to the web login.
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        ProgramStart.click(activity, "Abonnementer")
        assertTrue(ProgramStart.idleUntil { "Afmeld" in ProgramStart.texts(activity) })
        ProgramStart.click(activity, "Afmeld")
        ProgramStart.click(ProgramStart.windows().last(), "Åbn min profil")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!, opened.dataString!!.contains("/account/login"))

        // Logged in with a credit agreement's card, Mig → Vask offers the free-wash products;
        // one signed up for the device's car from its form is the card's subscription on the server.
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        ProgramStart.click(activity, "Indstillinger")
        assertTrue(AccountSteps.logIn(activity, "mette.hansen@example.dk", "Tankstop24"))
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        ProgramStart.click(activity, "Vask")
        Screens.clickView("Tilmeld bil")
        Screens.clickView("Vælg dit køretøj")
        // The picker's row takes the tap on its card, beside the vehicle's texts; the picker then closes.
        val row = Screens.views(ProgramStart.windows().last()).first { it is android.widget.TextView && it.text.toString() == "Volvo V70" }.parent as android.view.ViewGroup
        Screens.views(row).first { it.isClickable }.performClick()
        assertTrue(ProgramStart.idleUntil { "CD67890" in ProgramStart.texts(ProgramStart.windows()[ProgramStart.windows().size - 2]) })
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed()
        Screens.clickView("Jeg accepterer betingelserne for Fri vask")
        Screens.clickView("Tilmeld")
        assertTrue(ProgramStart.idleUntil { "CD67890" in server.card("7099300130013001").freeWashPlates })
    }
}
