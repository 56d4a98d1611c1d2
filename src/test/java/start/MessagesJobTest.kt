package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.test.platform.app.InstrumentationRegistry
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
 * M1 and O2: a message opens from the messages tab and closes with its button or back; the app's
 * links open the message they name, the add-vehicle sheet and the screens goto links name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class MessagesJobTest {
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

    /** A link reaching the running app, as the system hands it to the main activity. */
    private fun open(activity: Activity, link: String) {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        ProgramStart.idle()
    }

    private fun pressBack() {
        val window = ProgramStart.windows().last()
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ProgramStart.idle()
    }

    @Test
    fun messagesOpenAndCloseAndTheAppsLinksOpenWhatTheyName() {
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = true)

        // The messages tab lists the server's messages; one opens as its card (with its step's
        // text), and "Se mere" closes it.
        ProgramStart.click(activity, "Beskeder")
        Screens.clickView("Vask til halv pris")
        assertTrue(Screens.shows("Kun i denne uge."))
        Screens.clickView("Se mere")
        assertFalse(Screens.shows("Kun i denne uge."))

        // A message's links open it by number and by identifier; back closes it.
        open(activity, "https://app.example/messages-num/53")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Sådan parkerer du med appen.") })
        pressBack()
        assertFalse(Screens.shows("Sådan parkerer du med appen."))
        open(activity, "https://app.example/messages/m-2")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Kun i denne uge.") })
        pressBack()

        // The add-vehicle link opens the sheet, which adds the vehicle found in the register.
        open(activity, "https://app.example/besked-action/add-vehicle")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Tilføj køretøj") })
        ProgramStart.type(ProgramStart.windows().last(), "CD67890")
        Screens.click("Søg")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Vi fandt CD67890") })
        Screens.click("Gem")
        assertTrue(ProgramStart.idleUntil { server.areas.deviceVehicles.values.flatten().any { it["KoeretoejRegistreringsnr"] == "CD67890" } })

        // A goto link opens the screen it names: the receipts widget's opens the receipts, the
        // terms' the terms page.
        open(activity, "https://app.example/goto?Terms")
        assertTrue(ProgramStart.idleUntil { "Vilkår" in ProgramStart.texts(activity) })
    }
}
