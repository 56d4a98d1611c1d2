package start

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import org.json.JSONObject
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
import shape.dk.okbil.pages.MainActivity

/**
 * The EV links from the start: the Branch link on a work charger opens the
 * free charging popover, whose start starts a free charging on the server; a location's details
 * link opens its popover; a charger's QR link goes straight to its start's confirmation; the find
 * tab's EV onboarding button opens the onboarding. A running charging's stop link (a widget's)
 * shows its progress, which stops it on the server; logged in as its owner, the home charger's QR
 * link opens its start, which starts it on the server. Links the app has no flow for go on to the
 * browser and the system doesn't hand them back. Branch's SDK hands its link parameters to
 * MainActivity.onBranchReferralInit, as the test does for the link Branch's server would resolve.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class, qualifiers = "w411dp-h1400dp")
@LazyApplication(LazyLoad.ON)
class EvLinksJobTest {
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
    fun evLinksOpenTheirPopoversAndFreeChargingStarts() {
        server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        val activity = ProgramStart.launch() as MainActivity
        Screens.passOnboarding(allowMarketing = false)

        MainActivity.onBranchReferralInit(activity, JSONObject("""{"Type":"start-free-charging","chargerId":"DK*OKE*E501*1","connectorId":1}"""), null)
        assertTrue(ProgramStart.idleUntil { "Lad med os" in ProgramStart.texts(ProgramStart.windows().last()) })
        clickView("Start opladning")
        assertTrue(ProgramStart.idleUntil { server.documents.keys.any { it.startsWith("OK/Emsp/RemoteTransactions/") } })
        close(activity)

        link(activity, "https://app.example/ev_action?details&ev_charging_location_id=loc-103")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(ProgramStart.windows().last()).containsAll(listOf("OK Plus Odense Syd", "Lader3 ")) })
        close(activity)

        link(activity, "https://app.example/start-opladning?globalEvseId=DK*OKE*E101*1")
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().any { ProgramStart.texts(it).containsAll(listOf("Stander 1", "Betalingsmetode")) } })
        // Paid with the OK card, the charging starts; the stop link brings its progress in front, which stops it on the server.
        ProgramStart.click(ProgramStart.windows().last(), "Betalingsmetode")
        ProgramStart.click(ProgramStart.windows().last(), "•••• 1234")
        ProgramStart.click(ProgramStart.windows().last(), "Indtast pinkode")
        "1234".forEach { clickView(it.toString()) }
        assertTrue(ProgramStart.idleUntil { "Træk for at starte" in ProgramStart.texts(ProgramStart.windows().last()) })
        Taps.swipe(ProgramStart.windows().last(), "Træk for at starte")
        assertTrue(ProgramStart.idleUntil { server.documents.keys.count { it.startsWith("OK/Emsp/RemoteTransactions/") } == 2 })
        // A stop link acts on the charging the app knows (a widget offers it only then): its progress shows it.
        assertTrue(ProgramStart.idleUntil { "Stop opladning" in ProgramStart.texts(ProgramStart.windows().last()) })
        close(activity)
        link(activity, "https://app.example/ev_action?stop&ev_charging_location_id=loc-101")
        assertTrue(ProgramStart.idleUntil { server.documents.filterKeys { "RemoteTransactions" in it }.values.count { it["status"] == "Finished" } == 1 })
        assertTrue(ProgramStart.windows().any { ProgramStart.texts(it).containsAll(listOf("OK Plus Vesterbro", "Lader 1")) })
        close(activity)

        ProgramStart.click(activity, "Find")
        views(activity.window.decorView).first { it.id == dk.ok.android.obrono.R.id.ev_onboarding_button }.performClick()
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().size > 2 && ProgramStart.texts(ProgramStart.windows().last()).let { it.first() == "Opladning" && "Ledig" in it } })
        close(activity)

        // Logged in as its owner, the home charger's QR link (its connector named) opens its start, which reaches the server.
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Indstillinger")
        assertTrue(AccountSteps.logIn(activity, "mette.hansen@example.dk", "Tankstop24"))
        link(activity, "https://app.example/start-opladning?identifier=cs-1&name=Stik%202")
        assertTrue(ProgramStart.idleUntil { "Start opladning" in ProgramStart.texts(ProgramStart.windows().last()) })
        Taps.swipe(ProgramStart.windows().last(), "Start opladning")
        assertTrue(ProgramStart.idleUntil { "OK/Emsp/RemoteTransactions/fs-1" in server.documents })

        // The links the app has no flow for (a page of its site, the reset page without its token, the
        // business mobile-card page) go on to the browser, and the system hands them the browser
        // alone, also from the start: the app claims only the links it handles.
        val browser = ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            })
        }
        // The system resolves an intent by its selector where it has one.
        val handlers = { intent: Intent -> activity.packageManager.queryIntentActivities(intent.selector ?: intent, PackageManager.MATCH_DEFAULT_ONLY).map { it.activityInfo.packageName } }
        for (url in listOf("https://app.example/kampagne/sommer", "https://app.example/min-ok-forside/skift-adgangskode", "https://www.fuelco.example/erhverv/braendstof/erhvervskort/mobil-tankkort")) {
            link(activity, url)
            val opened = generateSequence { shadowOf(activity.application).nextStartedActivity }.last()
            assertEquals(url, opened.dataString)
            assertEquals(listOf(browser.packageName), handlers(opened))
            if ("skift-adgangskode" !in url) assertEquals(listOf(browser.packageName), handlers(Intent(Intent.ACTION_VIEW, Uri.parse(url))))
        }
    }

    /** Opens a universal link in the running activity, as the system hands it on. */
    private fun link(activity: MainActivity, url: String) {
        android.app.Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName))
        ProgramStart.idle()
    }

    /** Closes the popovers in front with the back key, which their windows take. */
    private fun close(activity: ComponentActivity) {
        repeat(3) {
            if (ProgramStart.windows().size <= 2) return
            val window = ProgramStart.windows().last()
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            ProgramStart.idle()
        }
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun clickView(text: String) {
        var view: View? = ProgramStart.windows().reversed().flatMap(::views).first { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        ProgramStart.idle()
    }
}
