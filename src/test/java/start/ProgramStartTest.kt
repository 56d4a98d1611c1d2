package start

import org.junit.AfterClass
import dk.ok.android.obrono.R
import dk.brarono.profile.vehicles.VehicleListViewModel
import dk.brarono.profile.vehicles.VehicleRouteAction
import org.junit.Assert.assertEquals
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
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem

/** Starts the program as the README's start command does and checks its first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class ProgramStartTest {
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

    /**
     * One launch (Compose recomposes for the first launch of a run only): the launcher ends on the
     * main activity with every tab; the messages tab asks for consent, and once the user gives it
     * the app registers the device and shows the messages the server holds for it; the profile shows
     * the device's vehicles and gift cards, a vehicle added by its plate, and the receipt of a
     * fuelling with the device's card.
     */
    @Test
    fun launcherHandsOnToTheMainActivityWhoseMessagesTabShowsTheServersMessagesAfterConsent() {
        // The device the app registers first (the server's first id) holds a vehicle; the app
        // reads it with the device at start.
        server.areas.deviceVehicles["device-90001"] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "AB12345", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(),
        )
        // The device also holds the server's gift card, which the profile's gift cards list.
        server.areas.payments.registerOkCard("device-90001", "7099888800001111")
        val activity = ProgramStart.launch()
        assertEquals(MainActivity::class.java, activity.javaClass)
        // The first launch's onboarding card, passed as a guest: the sheets below queue behind it.
        Screens.passOnboarding(allowMarketing = false)
        val texts = ProgramStart.texts(activity)
        BottomNavigationMenuItem.entries.forEach { assertTrue(it.name, activity.getString(it.titleRes) in texts) }
        val titles = server.areas.messages.map { it["title"] as String }
        assertTrue(titles.isNotEmpty())
        titles.forEach { assertFalse(it, it in texts) }

        ProgramStart.click(activity, activity.getString(R.string.read_more))
        ProgramStart.click(activity, activity.getString(R.string.MESSAGES_CONSENT_REQUIRED_ACTION_TITLE))
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(titles) })
        val consented = ProgramStart.texts(activity)
        titles.forEach { assertTrue(it, it in consented) }
        // The front page's news show the messages that carry a front-page card.
        assertTrue(Screens.showsFurtherDown(activity, "Halv pris på vask"))

        // The profile's vehicles show the device's vehicle with its plate.
        ProgramStart.click(activity, activity.getString(BottomNavigationMenuItem.Profile.titleRes))
        ProgramStart.click(activity, "Køretøjer")
        assertTrue(ProgramStart.idleUntil { "AB 12 345" in ProgramStart.texts(activity) })

        // The add-vehicle sheet (what the page's add tile runs) finds a plate in the server's
        // register, and saving the vehicle lists it on the page.
        assertFalse("CD 67 890" in ProgramStart.texts(activity))
        VehicleRouteAction(null as VehicleListViewModel?).invoke()
        ProgramStart.idle()
        val sheet = ProgramStart.windows().last()
        ProgramStart.type(sheet, "CD67890")
        ProgramStart.click(sheet, "Søg")
        assertTrue(ProgramStart.idleUntil { "Vi fandt CD67890" in ProgramStart.texts(sheet) })
        ProgramStart.click(sheet, "Gem")
        assertTrue(ProgramStart.idleUntil { "CD 67 890" in ProgramStart.texts(activity) })

        // Back on the profile, its gift cards show the server's card with its balance.
        (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        ProgramStart.click(activity, "Gavekort")
        ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(listOf("7099 8888 0000 1111", "500,00 kr.")) }
        val giftCards = ProgramStart.texts(activity)
        assertTrue(giftCards.toString(), "7099 8888 0000 1111" in giftCards && "500,00 kr." in giftCards)

        // The card fuels at pump 3 of Station Vesterbro (opened, then polled to its receipt), and
        // the profile's receipts list that purchase.
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        val card = server.areas.payments.registerOkCard("device-90001", "7099888800001111")
        val opened = post("AabnStanderV2", """{"korttoken":"$card","konceptanlaegsnr":101,"standernr":3}""")
        val fuelling = Regex("\"TankningLoebenr\":(\\d+)").find(opened)!!.groupValues[1]
        repeat(2) { post("PollForTankningKvittering", """{"korttoken":"$card","tankningLoebenr":$fuelling}""") }
        ProgramStart.click(activity, "Kvitteringer")
        assertTrue(ProgramStart.texts(activity).toString(), ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(listOf("Station Vesterbro", "DKK 310,27")) })

        // The receipt's note: its row opens the receipt, the note card the note sheet, and the
        // sheet's header button (GEM) saves the typed note, which the receipt then shows.
        clickView("Station Vesterbro") { it.parent as? android.view.View }
        clickView("Note") { view -> (view.parent as android.view.ViewGroup).let { row -> (0 until row.childCount).map(row::getChildAt).firstOrNull { it !== view && it.isClickable } } }
        val noteSheet = ProgramStart.windows().last()
        views(noteSheet).filterIsInstance<android.widget.EditText>().last().setText("Min note")
        ProgramStart.click(noteSheet, "GEM")
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().any { "Min note" in ProgramStart.texts(it) && "Station Vesterbro" in ProgramStart.texts(it) } })

        // The help tab's guides ("Se alle") show the FAQ site's questions.
        ProgramStart.click(activity, activity.getString(BottomNavigationMenuItem.Assistance.titleRes))
        ProgramStart.click(activity, "Se alle")
        assertTrue(ProgramStart.texts(activity).toString(), ProgramStart.idleUntil { "Hvordan betaler jeg for tankning med appen?" in ProgramStart.texts(activity) })
    }

    private fun views(root: android.view.View): List<android.view.View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view that [target] gives for the (view-based) text [text] in the topmost window showing it. */
    private fun clickView(text: String, target: (android.view.View) -> android.view.View?) {
        // One on the screen first: the find tab's list, laid out beside the profile, shows the same names.
        fun find() = ProgramStart.windows().reversed().flatMap(::views)
            .filter { it is android.widget.TextView && it.isShown && it.text.toString() == text }
            .let { shown -> shown.firstOrNull { it.getGlobalVisibleRect(android.graphics.Rect()) } ?: shown.firstOrNull() }
        // The list lays its rows out on later frames: wait until the row shows, as a user would.
        assertTrue(text, ProgramStart.idleUntil { find() != null })
        // A row's texts show a frame before its binding sets the row's click handler.
        ProgramStart.idle()
        val shown = find()!!
        var view: android.view.View? = target(shown)
        while (view != null && !view.isClickable) view = view.parent as? android.view.View
        view!!.performClick()
        ProgramStart.idle()
    }

    /** Posts a JSON body to one of the replacement server's operations and gives its answer. */
    private fun post(operation: String, json: String): String {
        val connection = java.net.URL(server.url().trimEnd('/') + "/" + operation).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
