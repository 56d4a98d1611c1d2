/*
 * Exercises card registration and payment method management against the in-process AppBackend
 * server for device-42. setUp builds one OkWrapper over the appservice service and passes it twice
 * to the PSPRequestComponent, along with a fixed device id and the PSP update component. The first
 * test walks a Visa/Mastercard registration: starting it yields a handle, registering fails until
 * the card is entered on the server's provider side, and then the card is listed, renamed and
 * deleted. The second registers OK cards by code, checks them in the device pull, deletes one
 * twice and ties a gift card to one device.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.bindings.PrimaryAppConfiguration
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.device.pull.DevicePullRequestComponent
import dk.brarono.okbilistkit.components.models.device.pull.DeviceUpdateRequestComponent
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardRegistrationRequestComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.psp.PSPUpdateRequestComponentImpl
import dk.brarono.okbilistkit.components.models.payment.payment_card.psp.PSPUpdateRetrofitService
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/** Payment methods: cards are added on the device, listed, renamed and removed again. */
@RunWith(RobolectricTestRunner::class)
class PSPRequestComponentTest {

    private val backend = AppBackend()
    /**
     * Both lateinit fields are set in setUp before every test, so each test uses the fresh server.
     */
    private lateinit var ok: OkWrapper
    private lateinit var psp: PSPRequestComponent

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
        val converter = getConverterFactory(PspRetrofitSingletons.fallback)
        // The client sends device-42 as its device, matching the id the stub below returns.
        ok = OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", converter, device = "device-42"))
        val update = PSPUpdateRequestComponentImpl(backend.service(PSPUpdateRetrofitService::class.java, "appservice", converter))
        val device = object : DeviceIdComponentInterface {
            override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue("device-42") }
        }
        // The same wrapper fills both OkWrapper parameters.
        psp = PSPRequestComponent(ok, ok, device, update)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aCardEnteredAtTheProviderIsRegisteredListedRenamedAndDeleted() = runBlocking {
        val registration = VisaMasterCardRegisterRequestComponentImp(ok)
        // The handle links the provider-side card entry to the registration calls below.
        val handle = registration.initRegistrationForVisaMastercard().blockForResult(10.0)!!.valueOrNull!!.registrationTransactionHandle
        // Each call repeats the registration with the same handle, so the outcome depends only on
        // what the server holds at that moment.
        fun register() = registration.registerVisaMastercard("device-42", handle, "pin-hash").blockForResult(10.0)!!

        // Nothing entered on the provider's page yet: no card.
        assertEquals(AddPaymentCardError.DefinedApiError(40010), (register() as Result.Error).error)
        // Stands in for the user filling in the provider's page for this handle.
        backend.server.areas.payments.enterCard(handle, "5413000011112222", 1, "09", "2029")
        val card = (register() as Result.Success).value as PaymentCard

        assertEquals(PaymentCard.PaymentCardType.MasterCard, card.paymentCardType)
        // The masked PAN keeps the first six and last four digits: 5413000011112222 becomes
        // 541300******2222.
        assertEquals("541300******2222", card.cardMaskedPan)
        assertEquals(listOf(card), (psp.getPspPaymentMethodList() as Result.Success).value)
        val renamed = (psp.update(card.copy(paymentMethodDisplayName = "Firmakort")) as Result.Success).value
        assertEquals("Firmakort", renamed.paymentMethodDisplayName)

        // The deletion's own result isn't checked; the empty list that follows is.
        psp.delete(card)
        assertEquals(emptyList<PaymentCard>(), (psp.getPspPaymentMethodList() as Result.Success).value)
    }

    @Test
    fun okCardsAreRegisteredWithTheirCodesAndDeleted() {
        val cards = OKCardRegistrationRequestComponent(ok)
        fun register(code: String) = cards.registerOKCard("7099123412341234", code, PrimaryAppConfiguration.instance, "device-42").blockForResult(10.0)!!
        // Lists the tokens of OK cards manually added to device-42, as the device pull returns
        // them.
        fun onDevice() = DevicePullRequestComponent(ok).pullDevice("device-42").blockForResult(10.0)!!.valueOrNull!!.manuallyAddedOKCards.map { it.token }

        // The first code is refused with defined error 1001; the second one registers.
        assertEquals(1001, ((register("00000000") as Result.Error).error as OKCardError.definedApiError).code)
        val card = (register("12345678") as Result.Success).value as OkCard
        // The token is the one the server keeps for that card number.
        assertEquals(backend.server.card("7099123412341234").token, card.token)
        assertEquals(OkCard.OKCardType.consumer, card.cardType)
        assertEquals(listOf(card.token), onDevice())

        val devices = DeviceUpdateRequestComponent(ok)
        // A successful delete answers with Unit.
        assertEquals(Unit, devices.delete(card.token, "device-42").blockForResult(10.0)!!.valueOrNull)
        assertEquals(emptyList<String>(), onDevice())
        // Deleted once, the registration is gone.
        assertTrue(devices.delete(card.token, "device-42").blockForResult(10.0)!! is Result.Error)

        // A gift card's activation code registers it on one device only.
        val gift = (cards.registerGiftcard("GAVE-5000", PrimaryAppConfiguration.instance, "device-42").blockForResult(10.0)!! as Result.Success).value as OkCard
        assertTrue(gift.isGiftCard())
        // A second client that identifies as device-7.
        val otherDevice = OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), device = "device-7"))
        val elsewhere = OKCardRegistrationRequestComponent(otherDevice).registerGiftcard("GAVE-5000", PrimaryAppConfiguration.instance, "device-7").blockForResult(10.0)!! as Result.Error
        // The code already used on device-42 is refused here with defined error 1010.
        assertEquals(OKCardError.definedApiError(1010), elsewhere.error)
    }
}
