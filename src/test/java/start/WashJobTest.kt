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
 * E5 and E4 from the start: Mig → Vaskeindstillinger shows the undercarriage rinse on, as the
 * device's setting holds it, and switching it off stores the device's choice; Mig → Abonnementer's
 * unsubscribe sheet opens the web login from its button.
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
    fun theRinseSettingIsStoredAsChosenAndUnsubscribingOpensTheWebLogin() {
        // The device's OK card holds a free-wash subscription for AB12345.
        server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        server.card("7099123412341234").freeWashPlates.add("AB12345")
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
    }
}
