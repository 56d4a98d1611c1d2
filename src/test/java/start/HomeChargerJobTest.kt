package start

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.math.abs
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
 * From the start, logged in as the home charger's owner: Indstillinger → Opladning
 * ("Ladekort og ladere") lists her charger; its card's start slides a charging on the server, whose
 * progress shows and whose stop ends it there, the card's status following; the card opens the charger's settings, whose access
 * (always open, then locked again) is saved at the server and read back and where a planned charging then starts anew and, given an end, is deleted there; its pencil
 * renames the charger there. The plan shows the day-ahead price chart; the restart reaches the server; the
 * prices' chip opens the charger's help; Mig's "Farvekoder" shows the charger's colour codes. Mig →
 * Kvitteringer lists the stopped charging's receipt, which opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class, qualifiers = "w411dp-h1400dp")
@LazyApplication(LazyLoad.ON)
class HomeChargerJobTest {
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
    fun theOwnersChargerIsListedAndStartsACharging() {
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Indstillinger")
        ProgramStart.click(activity, "Log ind eller opret bruger")
        ProgramStart.type(ProgramStart.windows().last(), "mette.hansen@example.dk")
        ProgramStart.click(ProgramStart.windows().last(), "Fortsæt")
        assertTrue(ProgramStart.idleUntil { "Glemt adgangskode?" in ProgramStart.texts(ProgramStart.windows().last()) })
        ProgramStart.type(ProgramStart.windows().last(), "Tankstop24")
        ProgramStart.click(ProgramStart.windows().last(), "Log ind")
        assertTrue(ProgramStart.idleUntil { "Log ud" in ProgramStart.texts(activity) })

        ProgramStart.click(activity, "Ladekort og ladere")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(listOf("Carport", "Lad nu")) })
        ProgramStart.click(activity, "Lad nu")
        assertTrue(ProgramStart.idleUntil { "Start opladning" in ProgramStart.texts(ProgramStart.windows().last()) })
        Taps.swipe(ProgramStart.windows().last(), "Start opladning")
        assertTrue(ProgramStart.idleUntil { "OK/Emsp/RemoteTransactions/fs-1" in server.documents })
        // The progress follows the charging's status document; its stop ends the charging on the server.
        assertTrue(ProgramStart.idleUntil { "Stop opladning" in ProgramStart.texts(ProgramStart.windows().last()) })
        ProgramStart.click(ProgramStart.windows().last(), "Stop opladning")
        assertTrue(ProgramStart.idleUntil { server.documents["OK/Emsp/RemoteTransactions/fs-1"]?.get("status") == "Finished" })
        // The charger's card follows its connector's status at the server: free ("Ledig") once stopped.
        assertTrue(ProgramStart.idleUntil { "Ledig" in ProgramStart.texts(activity) })
        // The card opens the charger's settings page, whose access setting is saved at the server.
        ProgramStart.click(activity, "Carport")
        assertTrue(ProgramStart.idleUntil { "Adgang til laderen" in ProgramStart.texts(activity) })
        // The access changes while the connector is free (its options are off while a charging runs).
        Screens.click("Adgang til laderen")
        Screens.click("Altid åben")
        assertTrue(ProgramStart.idleUntil { server.areas.homeCharger("cs-1")["autoStart"] == true && "Altid åben" in ProgramStart.texts(activity) })
        // The page reads the saved access, so "Altid låst" is sent again and read back.
        Screens.click("Adgang til laderen")
        Screens.click("Altid låst")
        assertTrue(ProgramStart.idleUntil { server.areas.homeCharger("cs-1")["autoStart"] == false && "Altid låst" in ProgramStart.texts(activity) })
        // Once stopped, a plan saved from the settings starts a new charging at the server.
        Screens.click("Planlæg opladning")
        assertTrue(ProgramStart.idleUntil { "Gem plan" in ProgramStart.texts(ProgramStart.windows().last()) })
        // A new plan has nothing to delete.
        assertFalse("Slet plan" in ProgramStart.texts(ProgramStart.windows().last()))
        // The plan's price chart shows the day-ahead prices' hours (every third hour labelled).
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(ProgramStart.windows().last()).count { it.matches(Regex("\\d\\d")) } >= 4 })
        ProgramStart.click(ProgramStart.windows().last(), "Gem plan")
        assertTrue(ProgramStart.idleUntil { "OK/Emsp/RemoteTransactions/fs-2" in server.documents })
        // Reopened, the plan takes an end (its blank end button, then "Bekræft"); it can then be deleted: "Slet" calls it off at the server.
        Screens.click("OK")
        back()
        Screens.click("Planlæg opladning")
        assertTrue(ProgramStart.idleUntil { "Gem plan" in ProgramStart.texts(ProgramStart.windows().last()) })
        Taps.nodes(ProgramStart.windows().last()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screens.click("Bekræft")
        Screens.click("Gem plan")
        assertTrue(ProgramStart.idleUntil { server.documents["OK/Emsp/RemoteTransactions/fs-2"]?.get("scheduledEnd") != null && !Screens.shows("Gem plan") })
        // The page learns of the end a moment later; until then the plan opens without its delete.
        assertTrue(ProgramStart.idleUntil { Screens.click("Planlæg opladning"); Screens.shows("Slet plan") || back().let { false } })
        Screens.click("Slet plan")
        Screens.click("Slet")
        assertTrue(ProgramStart.idleUntil { server.documents["OK/Emsp/RemoteTransactions/fs-2"]?.get("status") == "Finished" })
        // The settings' pencil renames the charger at the server, and the page shows its new name.
        Taps.clickDescribed(activity.window.decorView, "Rediger lader")
        Screens.click("Skift navn")
        assertTrue(ProgramStart.idleUntil { "Skift navn på laderen" in ProgramStart.texts(ProgramStart.windows().last()) })
        ProgramStart.type(ProgramStart.windows().last(), "Garage")
        ProgramStart.click(ProgramStart.windows().last(), "Gem")
        assertTrue(ProgramStart.idleUntil { server.areas.homeCharger("cs-1")["name"] == "Garage" && "Garage" in ProgramStart.texts(activity) })
        // "Genstart lader" asks under its title; "Genstart" restarts the charger at the server and the sheet closes.
        Screens.click("Genstart lader")
        assertTrue(ProgramStart.idleUntil { "GENSTART LADER" in ProgramStart.texts(ProgramStart.windows().last()) })
        ProgramStart.click(ProgramStart.windows().last(), "Genstart")
        assertTrue(ProgramStart.idleUntil { server.areas.homeChargerRestarts["cs-1"] == 1 && !Screens.shows("GENSTART LADER") })
        // The prices' coin chip (beside the plan's) opens the charger's help.
        clickChipBeside(activity, "Planlæg opladning")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(ProgramStart.windows().last()).containsAll(listOf("Hvad kan vi hjælpe med?", "Hjælp til din lader")) })
        back()
        // Mig → Kvitteringer lists the stopped charging's receipt under the charger's name then; it opens.
        ProgramStart.click(activity, "Mig")
        // Mig's "Farvekoder" sheet shows, under its title, the colour codes of the owner's EvBox.
        Screens.click("Farvekoder")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(ProgramStart.windows().last()).containsAll(listOf("Farvekoder", "EvBox", "Lyser grønt")) })
        back()
        ProgramStart.click(activity, "Kvitteringer")
        Screens.clickView("Carport")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(ProgramStart.windows().last()).containsAll(listOf("Forbrug", "Varighed", "Hjemme")) })
    }

    /** Taps the text-less chip in the row of the chip showing [text]. */
    private fun clickChipBeside(activity: android.app.Activity, text: String) {
        val nodes = Taps.nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val row = nodes.first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }.boundsInRoot
        nodes.first { it.config.getOrNull(SemanticsProperties.Text) == null && abs(it.boundsInRoot.center.y - row.center.y) < 8f && it.boundsInRoot.left > row.right }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ProgramStart.idle()
    }

    /** Presses back in the topmost window (closes a sheet). */
    private fun back() {
        val window = ProgramStart.windows().last()
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ProgramStart.idle()
    }
}
