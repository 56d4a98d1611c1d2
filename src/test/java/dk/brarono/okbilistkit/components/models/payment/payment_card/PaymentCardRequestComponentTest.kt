/*
 * Drives the payment-card request component and the shared-vehicle list end to end against an
 * in-process AppBackend that each test owns and closes afterwards. setUp installs the Robolectric
 * application and prefs before it builds the OkWrapper, so every component made from ok reaches
 * the same server state for "device-42". Each test calls a component and blocks up to ten seconds
 * on its promise. It then checks the outcome by pulling the device or by reading the backend's own
 * areas.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.bindings.PrimaryAppConfiguration
import dk.brarono.cachekit.DiskCacheComponent
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.device.pull.DevicePullRequestComponent
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardRegistrationRequestComponent
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okbilistkit.serialization.SerializationComponent
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/**
 * A payment card (Dankort) entered at the provider's card terminal, registered, listed on the
 * device and renamed through the app's own request component (PaymentCardRequestComponent, on the
 * kotlinx service the app gives it); and a shared card's vehicles, which the app's vehicle list
 * (SharedVehicleListComponent, on the Gson service) reads for the vehicle picker.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentCardRequestComponentTest {

    /**
     * JUnit makes a new instance for each test, so every test starts on a fresh backend, and
     * tearDown closes it.
     */
    private val backend = AppBackend()
    private val device = "device-42"
    /**
     * Assigned in setUp only after AppContext and Prefs are set; reading it before setUp runs
     * throws.
     */
    private lateinit var ok: OkWrapper

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        Prefs.initializePrefs(app, "payment-card-test")
        // The fallback converter factory gives the kotlinx service; the vehicle test builds a
        // second wrapper on the primary factory.
        ok = OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), device))
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Pulls the whole device and keeps only its payment cards. A null from the block or a failed
     * pull surfaces as a NullPointerException, not as an assertion message.
     */
    private fun onDevice() = DevicePullRequestComponent(ok).pullDevice(device).blockForResult(10.0)!!.valueOrNull!!.paymentCards

    @Test
    fun aCardEnteredAtTheTerminalIsRegisteredOnTheDeviceAndRenamed() {
        val cards = PaymentCardRequestComponent(ok)
        // The transactionId of this response ties the backend's card entry to both finalize calls.
        val initiated = cards.initializePaymentCardRegistration(device, "http://redirect.example").blockForResult(10.0)!!.valueOrNull!!
            .registerPaymentCardInitializeResponse
        // The terminal the app opens is the provider's test terminal.
        assertTrue(initiated.isTestMode)
        // A local function so the same finalize call can run before and after the card is entered.
        // It returns the raw Result, so either branch can be cast.
        fun register() = cards.finalizePaymentCardRegistration(device, initiated.transactionId, "pin-hash").blockForResult(10.0)!!

        // Nothing entered at the terminal yet: no card.
        assertEquals(AddPaymentCardError.DefinedApiError(40010), (register() as Result.Error).error)
        // Feeds the card into the backend's payment area under the same transactionId, as if typed
        // at the terminal.
        backend.server.areas.payments.enterCard(initiated.transactionId, "4571000011113333", 1, "11", "2028")
        val card = (register() as Result.Success).value
        assertEquals(LegacyPaymentCard.PaymentCardType.Dankort, card.paymentCardType)
        // Only the first six and last four digits survive: "4571000011113333" becomes
        // "457100******3333", and the last four also make the default name.
        assertEquals("457100******3333", card.number)
        assertEquals("Dankort 3333", card.name)
        // Comparing with listOf(card) checks that the device holds exactly this one card, equal to
        // what finalize returned.
        assertEquals(listOf(card), onDevice())

        // copy keeps the token, so the server matches the stored card and only the name changes;
        // the next check swaps the token instead.
        val renamed = cards.updateLegacyPaymentCard(card.copy(name = "Fælleskort")).blockForResult(10.0)!!.valueOrNull!!
        assertEquals("Fælleskort", renamed.name)
        assertEquals(listOf("Fælleskort"), onDevice().map { it.name })
        // A card the device doesn't hold is not renamed.
        assertEquals(AddPaymentCardError.DefinedApiError(1002),
            cards.updateLegacyPaymentCard(card.copy(token = "BK-0")).blockForResult(10.0)!!.errorOrNull)
    }

    @Test
    fun aSharedCardListsItsVehiclesAndOtherCardsHaveNone() {
        // Every promise is resolved before it is returned, so the vehicle list gets "app-42" at
        // once. uniqueIdentifier reuses appId.
        val app = object : AppIdentificationComponentInterface {
            override fun appId() = Promise<String, Throwable, Any?>().apply { returnValue("app-42") }
            override fun setAppId(appId: String) = Promise<Unit, Throwable, Any?>().apply { returnValue(Unit) }
            override fun uniqueIdentifier() = appId()
            override fun clearCache() = Promise<Unit, Throwable, Any?>().apply { returnValue(Unit) }
        }
        // Same backend and device as ok, but on the primary converter factory.
        val gson = OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.primary), device))
        // Builds a new SharedVehicleListComponent from the card's id and token on each call, then
        // blocks on its vehicles.
        fun vehiclesOf(card: OkCard) =
            SharedVehicleListComponent(card.id, card.token, app, SerializationComponent(), DiskCacheComponent(), gson).vehicles().blockForResult(10.0)!!

        val shared = OKCardRegistrationRequestComponent(ok).registerDigitalOKCard("DELT-5678", PrimaryAppConfiguration.instance, device)
            .blockForResult(10.0)!!.valueOrNull!!
        assertEquals(OkCard.OKCardType.digitalOKCard, shared.cardType)
        // The shared card asks for the vehicle it buys for: one of those it is shared with, by name.
        assertTrue(shared.isCarIdentificationRequired)
        val vehicles = (vehiclesOf(shared) as Result.Success).value
        assertEquals(listOf("Firmabil AB12345", "Varevogn CD67890"), vehicles.map { it.name })
        // The flags line up with the names above, in list order.
        assertEquals(listOf(false, true), vehicles.map { it.odometerRequired })

        // A card registered by number and code is not shared, so asking for its vehicles yields
        // sharedVehiclesError instead of a list.
        val own = OKCardRegistrationRequestComponent(ok).registerOKCard("7099123412341234", "12345678", PrimaryAppConfiguration.instance, device)
            .blockForResult(10.0)!!.valueOrNull!!
        assertEquals(SharedVehicleListComponent.Error.sharedVehiclesError, vehiclesOf(own).errorOrNull)
    }
}
