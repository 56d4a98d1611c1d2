package torsaria.flowcomponents.station.wash

import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.tracking2.WashTracker
import coroutines.AppCoroutineScopeProviderImpl
import definitions.TransactionError
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import torsaria.HTTP.BackendTestServer
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.station.wash.http.WashRequestComponent
import torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponent
import torsaria.flowcomponents.station.wash.psp.network.PSPWashApiService
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.okcard.OKCardType

/** Jobs E1 and E5 (car wash): the chosen program starts with the OK card, with the undercarriage setting sent along. */
@RunWith(RobolectricTestRunner::class)
class WashStartComponentTest {

    private val server = BackendTestServer()
    private val okCard = PaymentAuthorization.OKCard("card-token", "pm-1", OKCardType.Consumer, "1234", null, null, null, null)
    private val program = WashProduct(
        id = 2, stationID = 1207, displayID = 2, name = "Premium", secondaryName = "", longDescription = "",
        price = "149,00", isVelteTec = false, isSelectable = true,
        addOnProduct = WashProduct.AddOnProduct(31, WashProduct.AddOnProduct.AddOnProductType.extraFoam, "Ekstra skum", "20,00"),
    )

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = server.close()

    private fun start(product: WashProduct = program, configuration: WashConfiguration = WashConfiguration()): Result<StationTransaction, Throwable> {
        val mapper = ErrorMapperComponent()
        val psp = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PSPWashApiService::class.java)
        val component = WashStartComponent(
            transactionID = "wash-1",
            stationProduct = product,
            requestComponent = WashRequestComponent(server.creator),
            errorHandler = ErrorHandlerComponent(PaymentErrorComponent(), mapper),
            washTrackingProvider = WashTracker(app.error.mapping.ErrorHandlerComponent(mapper, AppConfigurationComponentV2())),
            pspWashRequestComponent = PSPWashRequestComponent(psp, AppCoroutineScopeProviderImpl()),
        )
        return component.startWash(product, okCard, configuration).blockForResult(10.0)!!
    }

    private fun started(statusCode: Int, purchaseToken: String? = "purchase-3") =
        """{"StartVaskehalOkKortV4Result":{"Statuskode":$statusCode,"VaskStatusPollingInterval":3,"VaskStatusMaxPollingTime":900,
           "VaskLoebenr":55,"VaskMinimumAfviklingTid":420${purchaseToken?.let { ",\"Koebtoken\":\"$it\"" } ?: ""}}}"""

    @Test
    fun anOkCardStartsTheSelectedProgramWithItsAddOnAndRinseSetting() {
        server.answers("StartVaskehalOkKortV4", started(statusCode = 0))
        program.selectedAddOnProduct()

        val wash = (start(configuration = WashConfiguration(isUndercarriageRinseDisabled = true)) as Result.Success).value
            as StationTransaction.transactionStatusAvailable

        // The server gets the hall, the selected add-on as the product bought, the PIN and the rinse setting.
        val sent = server.sent("StartVaskehalOkKortV4").single()
        for (key in listOf("\"konceptanlaegsnr\":1207", "\"standernr\":2", "\"vaskeproduktnr\":31", "\"pinkode\":\"1234\"", "\"erUndervognsskylFravalgt\":true")) {
            assertTrue(sent, sent.contains(key))
        }
        assertEquals(55, wash.sessionToken)
        assertEquals(31, wash.productID)
        assertEquals(3_000, wash.pollingInterval.milliSeconds)
        assertEquals(420_000, wash.minWashDurationInSeconds!!.milliSeconds)
        assertEquals("purchase-3", wash.purchaseToken)
        assertEquals("Premium", wash.washProgramName)
    }

    @Test
    fun freeWashRefusalsAlreadyHandledErrorsAndIncompleteRepliesEndTheStart() {
        // The free wash is not for this car: returned as it is, not offered for recovery.
        server.answers("StartVaskehalOkKortV4", started(statusCode = 128))
        val mismatch = (start() as Result.Error).error as TransactionError
        assertTrue((mismatch.error as TransactionError.Error.carwash).error is TransactionError.CarwashError.velteTecLicensePlateMismatch)
        assertFalse(mismatch.isHandled)

        // A refusal the network layer answers itself (a "contact us" code) is handled already and keeps its text.
        server.answers("StartVaskehalOkKortV4", """{"ErrorCode":10001,"ErrorDescription":"Teknisk fejl"}""", status = 400)
        val contact = (start() as Result.Error).error as TransactionError
        assertTrue(contact.isHandled)
        assertTrue(contact.errorMessage, contact.errorMessage!!.contains("10001"))

        // A started wash without its purchase token can't be followed: an unknown error.
        server.answers("StartVaskehalOkKortV4", started(statusCode = 0, purchaseToken = null))
        val incomplete = (start() as Result.Error).error as TransactionError
        assertTrue(incomplete.error is TransactionError.Error.unknownError)
    }
}
