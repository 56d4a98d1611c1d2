package start

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.charging.schedule.SwitchingCallback
import app.hilt.ActivityViewModelFactory
import app.settings.ConfirmDeleteAccountDialog
import app.settings.DeleteUserItem
import app.settings.SettingsViewModel
import dk.brarono.okbilistkit.features.features.SettingsFeature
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
 * The profile's settings: the settings page shows the app's version; the message
 * settings' switches are labelled and turn the inbox on; the terms page loads the terms the app
 * ships; the app switch card opens the home app's store page; the demo card's device turns demo
 * mode on from the settings, and the station picked as its location becomes the device's place;
 * the settings' delete-user item asks to confirm first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class SettingsJobTest {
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
    fun theSettingsShowTheVersionTurnOnTheInboxLoadTheTermsAndSwitchApp() {
        server.areas.payments.registerOkCard("device-90001", "7071260426386024")
        val activity = ProgramStart.launch() as ComponentActivity
        Screens.passOnboarding(allowMarketing = false)
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Indstillinger")
        assertTrue(ProgramStart.texts(activity).toString(), "Version 8.2.0 (14307)" in ProgramStart.texts(activity))

        // Settings → Beskeder: the inbox switch is its labelled row; turning it on shows the
        // server's messages in the messages tab.
        ProgramStart.click(activity, "Vælg, hvilke beskeder du vil have")
        assertEquals(ToggleableState.Off, switchState(activity, "Få nyheder og tilbud i appens indbakke."))
        ProgramStart.click(activity, "Få nyheder og tilbud i appens indbakke.")
        Screens.click("Tillad")
        assertEquals(ToggleableState.On, switchState(activity, "Få nyheder og tilbud i appens indbakke."))
        assertTrue(ProgramStart.idleUntil { "Vask til halv pris" in ProgramStart.texts(activity) })

        // Mig → Vilkår og sikkerhed loads the consumer terms the app ships.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        ProgramStart.click(activity, "Vilkår og sikkerhed")
        val terms = Screens.views(activity.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("file:///android_asset/ok_terms_and_conditions.html", shadowOf(terms).lastLoadedUrl)
        assertTrue(activity.assets.open("ok_terms_and_conditions.html").bufferedReader().readText().contains("Vilkår og betingelser"))

        // Mig → Skift app: the card opens the home app's store page (it isn't installed).
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        ProgramStart.click(activity, "Skift app")
        ProgramStart.click(activity, "Følg elpriserne")
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(activity.getString(dk.ok.android.obrono.R.string.APP_SWITCH_PLAY_STORE_LINK), store.dataString)

        // With the demo card on the device, Indstillinger offers Demotilstand; its switch turns demo mode on.
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        ProgramStart.click(activity, "Indstillinger")
        ProgramStart.click(activity, "Demotilstand")
        AccountSteps.clickView(Screens.views(activity.window.decorView).filterIsInstance<androidx.appcompat.widget.SwitchCompat>().single())
        assertTrue(ProgramStart.idleUntil { "Demotilstand er slået til" in AccountSteps.shown() })
        // Its location: the demo page, opened again, opens the station search; the station picked
        // there becomes the device's place (Find offers its services at 0 m).
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.idle()
        ProgramStart.click(activity, "Demotilstand")
        val field = Screens.views(activity.window.decorView).filterIsInstance<EditText>().first { it.isShown }
        // Typed as a user types, a letter at a time: the search page's station list loads on its
        // own queue, and a search before it has loaded finds nothing.
        "Odense".forEach { field.append(it.toString()); ProgramStart.idle() }
        val list = generateSequence(field as View) { it.parent as? View }.first { view -> Screens.views(view).any { it is RecyclerView } }
        fun row() = Screens.views(list).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Station Odense Syd" }
        assertTrue(ProgramStart.idleUntil { row() != null })
        AccountSteps.clickView(row()!!)
        ProgramStart.click(activity, "Find")
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(listOf("Services i nærheden", "0 m")) })

        // The settings' delete-user item, with the delete-user flag off (the app's config), asks
        // to confirm before the account is deleted.
        val factory = ActivityViewModelFactory.fromActivity(activity, activity.defaultViewModelProviderFactory)
        val settings = ViewModelProvider(activity, factory)[SettingsViewModel::class.java]
        // The settings' configuration names the terms that the terms page loads.
        val config = ((settings.appFeatureObserver.get().settings.get() as SettingsFeature).config.get())
        assertEquals("file:///android_asset/ok_terms_and_conditions.html", config.termsFilePath)
        SwitchingCallback(11, { _: Any? -> Unit }, settings)(DeleteUserItem)
        ProgramStart.idle()
        assertEquals(ConfirmDeleteAccountDialog.instance, settings.errorState.value)
    }

    /** The state of the switch labelled [label] on the activity's screen. */
    private fun switchState(activity: ComponentActivity, label: String): ToggleableState? {
        val root = Screens.views(activity.window.decorView).filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().first()
        fun find(node: androidx.compose.ui.semantics.SemanticsNode): ToggleableState? =
            node.config.getOrNull(SemanticsProperties.ToggleableState)
                ?.takeIf { node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
                ?: node.children.firstNotNullOfOrNull(::find)
        return find(root.semanticsOwner.rootSemanticsNode)
    }
}
