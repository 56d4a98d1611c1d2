package start

import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import start.AccountSteps.front
import start.AccountSteps.tap

/**
 * From the start (Mig → Indstillinger): a malformed e-mail is refused with its message
 * and code; a login closes the login sheet; "Log ud" logs out on the server; a new profile, refused without a name, is
 * created and logged in; and a profile is deleted on the server. The credit agreement's card shows, and
 * asks its user to validate with MitID in the device's browser; a forgotten password's
 * e-mailed link sets a new one, also while an unknown link's step is open, and the used link's new
 * password is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class LoginJobTest {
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
    fun logsInLogsOutSignsUpAndDeletesTheProfile() {
        val activity = ProgramStart.launch() as androidx.activity.ComponentActivity
        Screens.passOnboarding(allowMarketing = false)
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Indstillinger")
        // The windows open before the login (the activity's, and the cards queued at the first launch).
        val before = ProgramStart.windows().size

        // A malformed e-mail leaves "Fortsæt" disabled; sent with the keyboard's Go, it is refused
        // with the e-mail's own message.
        ProgramStart.click(activity, "Log ind eller opret bruger")
        ProgramStart.type(ProgramStart.windows().last(), "mette.hansen")
        Taps.nodes(ProgramStart.windows().last()).last { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!()
        assertTrue(ProgramStart.idleUntil { "E-mailen er ugyldig (fejl 20006)." in front() })
        tap("OK")
        ProgramStart.idle()
        // The login sheet closes once the user is logged in (her card asks her to validate with MitID).
        server.areas.users.requireValidation("mette.hansen@example.dk")
        ProgramStart.type(ProgramStart.windows().last(), "mette.hansen@example.dk")
        ProgramStart.click(ProgramStart.windows().last(), "Fortsæt")
        ProgramStart.idleUntil { "Glemt adgangskode?" in front() }
        ProgramStart.type(ProgramStart.windows().last(), "Tankstop24")
        ProgramStart.click(ProgramStart.windows().last(), "Log ind")
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().size <= before && "Mette Hansen" in ProgramStart.texts(activity) })
        assertEquals("mette.hansen@example.dk", server.areas.users.loggedIn(device)?.email)

        // Betalingsmetoder shows the user's credit agreement with its card.
        ProgramStart.click(activity, "Betalingsmetoder")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(listOf("Hansen Transport ApS", "Firmabil")) })
        // "Valider nu" opens MitID's page in the device's browser; signed in there, she is validated.
        DeviceBrowser.install()
        AccountSteps.clickView(AccountSteps.views(activity.window.decorView).last { it is TextView && it.text.toString() == "Valider nu" })
        DeviceBrowser.loadTab(activity)
        assertTrue(ProgramStart.idleUntil { "Dit kort er klar til brug." in front() })
        assertTrue(server.areas.users.profile("mette.hansen@example.dk")!!.validated)
        tap("OK")
        assertTrue(ProgramStart.idleUntil { "Kortet er ikke valideret" !in ProgramStart.texts(activity) })
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()

        // "Log ud" offers logging out or deleting the profile; logging out is confirmed.
        ProgramStart.click(activity, "Log ud")
        ProgramStart.idleUntil { "Slet profil" in front() }
        tap("Log ud")
        assertTrue(ProgramStart.idleUntil { "Er du sikker på, at du vil logge ud?" in front() })
        tap("Log ud")
        assertTrue(ProgramStart.idleUntil { "Log ind eller opret bruger" in ProgramStart.texts(activity) })
        assertNull(server.areas.users.loggedIn(device))

        // A new address creates a profile, logged in at once.
        ProgramStart.click(activity, "Log ind eller opret bruger")
        ProgramStart.type(ProgramStart.windows().last(), "ny.bruger@example.dk")
        ProgramStart.click(ProgramStart.windows().last(), "Fortsæt")
        assertTrue(ProgramStart.idleUntil { "Opret min profil" in front() })
        // Sent from the keyboard without a name, it is refused, and the form is the user's again.
        AccountSteps.typeAt(2, "Kodeord12")
        Taps.nodes(ProgramStart.windows().last()).last { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!()
        ProgramStart.idle()
        assertTrue(ProgramStart.idleUntil { Taps.nodes(ProgramStart.windows().last()).count { it.config.getOrNull(SemanticsActions.SetText) != null } == 3 })
        AccountSteps.typeAt(1, "Ny Bruger")
        AccountSteps.tapFirst("Opret profil")
        assertTrue(ProgramStart.idleUntil { server.areas.users.loggedIn(device)?.email == "ny.bruger@example.dk" })
        assertEquals("Ny Bruger", server.areas.users.profile("ny.bruger@example.dk")?.name)
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().size <= before })

        // Deleting the profile is confirmed, and the server no longer holds it.
        ProgramStart.click(activity, "Log ud")
        ProgramStart.idleUntil { "Slet profil" in front() }
        tap("Slet profil")
        assertTrue(ProgramStart.idleUntil { "Slet profil?" in front() })
        tap("Slet profil")
        assertTrue(ProgramStart.idleUntil { server.areas.users.profile("ny.bruger@example.dk") == null })
        assertNull(server.areas.users.loggedIn(device))

        // "Glemt adgangskode?" e-mails a link, as the screen confirms; the link opens the new password's step, which saves it.
        assertTrue(ProgramStart.idleUntil { "Log ind eller opret bruger" in ProgramStart.texts(activity) })
        ProgramStart.click(activity, "Log ind eller opret bruger")
        ProgramStart.type(ProgramStart.windows().last(), "jonas.nielsen@example.dk")
        ProgramStart.click(ProgramStart.windows().last(), "Fortsæt")
        ProgramStart.idleUntil { "Glemt adgangskode?" in front() }
        tap("Glemt adgangskode?")
        Screens.click("Send link")
        assertTrue(ProgramStart.idleUntil { "Tjek din e-mail" in front() })
        tap("OK")
        // A link with an unknown token is refused and its step stays open; the e-mail's link, followed then, shows its own step.
        AccountSteps.follow(activity, "https://app.example/min-ok-forside/skift-adgangskode?token=PW-0-0")
        assertTrue(ProgramStart.idleUntil { "Opret adgangskode" in front() })
        AccountSteps.typeAt(0, "Vask3Bil4")
        tap("Gem adgangskode")
        assertTrue(ProgramStart.idleUntil { "Linket til ny adgangskode er ikke gyldigt" in front() })
        tap("OK")
        val link = "https://app.example/min-ok-forside/skift-adgangskode?token=" + server.areas.users.resetToken("jonas.nielsen@example.dk")
        AccountSteps.follow(activity, link)
        assertTrue(ProgramStart.idleUntil { "Opret adgangskode" in front() })
        AccountSteps.typeAt(0, "Vask3Bil4")
        tap("Gem adgangskode")
        assertTrue(ProgramStart.idleUntil { server.areas.users.resetToken("jonas.nielsen@example.dk") == null })
        assertTrue(ProgramStart.idleUntil { server.areas.users.loggedIn(device)?.email == "jonas.nielsen@example.dk" })

        // The used link asks for the e-mail again, and its new password is refused with the server's message.
        AccountSteps.follow(activity, link)
        assertTrue(ProgramStart.idleUntil { "Log ind for at nulstille din adgangskode." in front() })
        ProgramStart.type(ProgramStart.windows().last(), "jonas.nielsen@example.dk")
        ProgramStart.click(ProgramStart.windows().last(), "Fortsæt")
        assertTrue(ProgramStart.idleUntil { "Opret adgangskode" in front() })
        AccountSteps.typeAt(0, "Regn7Vejr")
        tap("Gem adgangskode")
        assertTrue(ProgramStart.idleUntil { "Linket til ny adgangskode er ikke gyldigt" in front() })
    }
}
