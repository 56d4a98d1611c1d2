package start

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import app.databinding4.CardPaymentBinding
import app.databinding4.CardSettingsBinding2
import app.databinding4.FavoriteLocationItemBinding
import app.databinding4.TestImageListBinding
import app.dispatch6.PaymentSecurityState
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.AfterClass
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
import start.AccountSteps.front
import start.AccountSteps.tap

/**
 * From the start (Mig → Indstillinger → Betalingsmetoder): the device's OK card is
 * renamed ("GEM" in its sheet's header) and deleted, the sheet closing; an OK card is added by its
 * number and control code; a gift card is activated from the activation message the user
 * copied, and the server registers it on the device; a link with an unknown code shows the refusal.
 * A Visa/Mastercard is added through the provider's page after the login it asks for, and
 * listed; the OK card's sheet saves a PIN set there ("Gemt PIN-kode"). A provider's page that
 * fails to load closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class PaymentMethodsJobTest {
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

    private inline fun <reified T : ViewDataBinding> binding(): T? = ProgramStart.windows().flatMap(AccountSteps::views)
        .firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }

    @Test
    fun renamesAndDeletesACardAndActivatesAGiftCard() {
        server.areas.payments.registerOkCard(device, "7099123412341234")
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Indstillinger")
        ProgramStart.click(activity, "Betalingsmetoder")
        val before = ProgramStart.windows().size

        // The card's sheet saves the name typed ("GEM"), on the server.
        Screens.clickView("7099 1234 1234 1234")
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().size > before && "OK-kort" in front() })
        AccountSteps.views(ProgramStart.windows().last()).filterIsInstance<EditText>().first().setText("Familiebil")
        assertTrue(ProgramStart.idleUntil { "GEM" in front() })
        tap("GEM")
        assertTrue(ProgramStart.idleUntil { server.card("7099123412341234").text == "Familiebil" })

        // Deleting the card is confirmed; the server drops it from the device and the sheet closes.
        AccountSteps.clickView(binding<CardSettingsBinding2>()!!.deletecardbutton)
        assertTrue(ProgramStart.idleUntil { "Er du sikker på, at du vil slette kortet?" in front() })
        tap("Slet kort")
        assertTrue(ProgramStart.idleUntil { server.areas.payments.okCardsOf(device).none { it.number == "7099123412341234" } })
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().size <= before })

        // The add-card step saves an OK card by its number and control code, at the server.
        AccountSteps.clickView(binding<CardPaymentBinding>()!!.container)
        assertTrue(ProgramStart.idleUntil { "Gem kort" in front() && "Tilføj OK-kort" in front() })
        AccountSteps.typeAt(0, "7099567856785678")
        AccountSteps.typeAt(1, "87654321")
        tap("Gem kort")
        assertTrue(ProgramStart.idleUntil { server.areas.payments.okCardsOf(device).any { it.number == "7099567856785678" } })

        // The add-card step offers the gift card's copied activation code; "Aktiver" registers it.
        activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(
            ClipData.newPlainText("sms", "Dit gavekort er klar. Aktiveringskode: 48215000 https://app.example/gavekort"))
        AccountSteps.clickView(binding<CardPaymentBinding>()!!.container)
        assertTrue(ProgramStart.idleUntil { "Aktiver" in front() })
        tap("Aktiver")
        assertTrue(ProgramStart.idleUntil { server.areas.payments.okCardsOf(device).any { it.number == "7099888800002222" } })

        // A gift card link with an unknown code shows the server's refusal.
        AccountSteps.follow(activity, "https://app.example/gavekort?kode=UKENDT-1")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Der opstod en ukendt fejl (fejl 1011).") })

        // Visa eller Mastercard asks the logged-out user to log in, then opens the provider's
        // page (the server's); the card entered there, the page's accept asks for the card's PIN,
        // and the server registers the card for the list.
        tap("Annuller")
        AccountSteps.clickView(binding<TestImageListBinding>()!!.container)
        tap("Visa eller Mastercard")
        assertTrue(ProgramStart.idleUntil { "Log ind for at tilføje et betalingskort." in front() })
        ProgramStart.type(ProgramStart.windows().last(), "mette.hansen@example.dk")
        tap("Fortsæt")
        assertTrue(ProgramStart.idleUntil { "Glemt adgangskode?" in front() })
        ProgramStart.type(ProgramStart.windows().last(), "Tankstop24")
        tap("Log ind")
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().flatMap(AccountSteps::views).any { it is WebView } })
        val page = ProgramStart.windows().flatMap(AccountSteps::views).filterIsInstance<WebView>().single()
        val pageUrl = shadowOf(page).lastLoadedUrl
        assertTrue(pageUrl, pageUrl.startsWith(server.url() + "psp/register#/"))
        fun request(path: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(server.url() + path)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The page's own close icon is no cancel.
        shadowOf(page).webViewClient.shouldInterceptRequest(page, request("psp/icons/cancel.svg"))
        server.areas.payments.enterCard(pageUrl.substringAfter("#/"), "4571000011112222", 1, "12", "29")
        shadowOf(page).webViewClient.shouldInterceptRequest(page, request("psp/accept"))
        assertTrue(ProgramStart.idleUntil { Screens.shows("Indtast pinkode") })
        "1234".forEach { Screens.clickView(it.toString()) }
        assertTrue(ProgramStart.idleUntil { Screens.shows("Bekræft pinkode") })
        "1234".forEach { Screens.clickView(it.toString()) }
        assertTrue(ProgramStart.idleUntil { server.areas.payments.providerCardsOf(device).any { it["cardMaskedPan"] == "457100******2222" } })
        assertTrue(ProgramStart.idleUntil { Screens.shows("Mastercard 2222") })

        // The OK card's sheet offers "Gemt PIN-kode"; the PIN set (and confirmed) there is kept
        // for the card's payments, and the sheet shows the saved PIN in force.
        Screens.clickView("7099 5678 5678 5678")
        assertTrue(ProgramStart.idleUntil { "Gemt PIN-kode" in front() })
        tap("Gemt PIN-kode")
        assertTrue(ProgramStart.idleUntil { "Indtast pinkode" in ProgramStart.texts(activity) })
        "4321".forEach { Screens.clickView(it.toString()) }
        assertTrue(ProgramStart.idleUntil { "Bekræft pinkode" in ProgramStart.texts(activity) })
        "4321".forEach { Screens.clickView(it.toString()) }
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().flatMap(AccountSteps::views)
            .mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? FavoriteLocationItemBinding }
            .any { (it.tag as PaymentSecurityState).securityTitle.get() == "Gemt PIN-kode" && it.target.visibility == View.VISIBLE } })

        // A provider's page that fails to load ends the card entry: the page closes.
        AccountSteps.clickView(binding<TestImageListBinding>()!!.container)
        tap("Visa eller Mastercard")
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().flatMap(AccountSteps::views).any { it is WebView } })
        val failing = ProgramStart.windows().flatMap(AccountSteps::views).filterIsInstance<WebView>().single()
        @Suppress("DEPRECATION")
        shadowOf(failing).webViewClient.onReceivedError(failing, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", shadowOf(failing).lastLoadedUrl)
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().flatMap(AccountSteps::views).none { it is WebView } })
    }
}
