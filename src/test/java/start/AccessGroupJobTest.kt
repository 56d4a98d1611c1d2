package start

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
import java.time.format.DateTimeFormatter

/**
 * From the start: Indstillinger → Opladning → Indløs kode refuses an unknown code
 * with its error dialog, then redeems the invitation code, whose onboarding shows the access's
 * start without joining; the user's accept joins Hvidovre Kommune's access group, a payment method
 * is asked for (MobilePay becomes the preferred one) and it finishes; Mig → Adgangsgrupper then
 * lists the group with "Fjern adgang", whose confirmed dialog leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class, qualifiers = "w411dp-h1400dp")
@LazyApplication(LazyLoad.ON)
class AccessGroupJobTest {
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
    fun aRedeemedInvitationJoinsAnAccessGroupThatTheUserThenLeaves() {
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        // The what's-new sheet that follows is closed with the back key.
        check(ProgramStart.idleUntil { Screens.shows("Ny profilside") })
        ProgramStart.windows().last { "Ny profilside" in ProgramStart.texts(it) }.let { sheet ->
            sheet.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
            sheet.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        }
        check(ProgramStart.idleUntil { !Screens.shows("Ny profilside") })
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Indstillinger")
        ProgramStart.click(activity, "Ladekort og ladere")
        ProgramStart.click(activity, "Indløs kode")
        // A code the server doesn't know is refused with the app's error dialog.
        ProgramStart.type(activity.window.decorView, "INV-KB-1000")
        ProgramStart.click(activity, "Indløs")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Invitationen kunne ikke åbnes. Prøv igen senere.") })
        Screens.clickView("Forstået")
        Taps.retype(activity.window.decorView, "INV-KB-1000", "INV-HK-2650")
        ProgramStart.click(activity, "Indløs")
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().size > 2 && "Adgang startet" in ProgramStart.texts(ProgramStart.windows().last()) })
        // The access runs from the first of this month (the server's period): its start is shown, not its end.
        val starts = "Starter " + DateTimeFormatter.ofPattern("dd. MMMM yyyy").format(server.areas.now().withDayOfMonth(1))
        assertTrue(ProgramStart.texts(ProgramStart.windows().last()).any { it.startsWith(starts) })
        // The open sheet has not joined the group; the user's accept (the next button, bearing the organization's name) joins it.
        assertFalse(server.areas.references.inAccessGroup("ag-hvidovre-kommune"))
        ProgramStart.click(ProgramStart.windows().last(), "Hvidovre Kommune")
        assertTrue(ProgramStart.idleUntil { "MobilePay" in ProgramStart.texts(ProgramStart.windows().last()) })
        assertTrue(server.areas.references.inAccessGroup("ag-hvidovre-kommune"))
        ProgramStart.click(ProgramStart.windows().last(), "MobilePay")
        assertTrue(ProgramStart.idleUntil { "Kom i gang" in ProgramStart.texts(ProgramStart.windows().last()) })
        ProgramStart.click(ProgramStart.windows().last(), "Kom i gang")

        repeat(3) { (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed(); ProgramStart.idle() }
        ProgramStart.click(activity, "Adgangsgrupper")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).let { "Hvidovre Kommune" in it && it.count { t -> t == "Fjern adgang" } == 2 } })
        ProgramStart.click(activity, "Fjern adgang")
        ProgramStart.click(ProgramStart.windows().last(), "Fjern adgang")
        assertTrue(ProgramStart.idleUntil { "Hvidovre Kommune" !in ProgramStart.texts(activity) })
    }
}
