package start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.AfterClass
import org.junit.Assert.assertFalse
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
 * A message sent with a notification is posted as one, whose tap opens the messages; a
 * message opens from the messages tab and closes with its button or back; the app's links open the
 * message they name, the add-vehicle sheet and the screens goto links name.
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
    private fun open(activity: Activity, link: String) = open(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /** An intent reaching the running (single-task) main activity, as the system hands it on. */
    private fun open(activity: Activity, intent: Intent) {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        ProgramStart.idle()
    }

    /** The posted notification with [title] and [text], if any. */
    private fun notification(activity: Activity, title: String, text: String) = shadowOf(activity.getSystemService(NotificationManager::class.java))
        .allNotifications.lastOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title &&
            it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text }

    /** Whether a view showing [text] lies on the screen (the main pager keeps its other tabs beside it). */
    private fun onScreen(activity: Activity, text: String) = Screens.views(activity.window.decorView).filterIsInstance<TextView>()
        .any { it.text.toString() == text && IntArray(2).also(it::getLocationOnScreen)[0] in 0 until activity.window.decorView.width }

    private fun pressBack() {
        val window = ProgramStart.windows().last()
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ProgramStart.idle()
    }

    @Test
    fun messagesOpenAndCloseAndTheAppsLinksOpenWhatTheyName() {
        // The server has sent a message with a notification.
        server.areas.sendMessageWithNotification("m-60", 60, "Ny vaskehal", "Prøv vores nye vaskehal", "Ny vaskehal åbnet",
            "https://app.example/select_filter?wash")
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = true)

        // Its notification is posted: read before the user consented to messages, it asks to allow
        // them; tapped, it brings the messages tab, with the message, to the front.
        val notice = "Tillad notifikationer for at få beskeder"
        assertTrue(ProgramStart.idleUntil { notification(activity, notice, "Ny vaskehal") != null })
        assertFalse(onScreen(activity, "Ny vaskehal"))
        open(activity, shadowOf(notification(activity, notice, "Ny vaskehal")!!.contentIntent).savedIntent)
        assertTrue(ProgramStart.idleUntil { onScreen(activity, "Ny vaskehal") })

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
