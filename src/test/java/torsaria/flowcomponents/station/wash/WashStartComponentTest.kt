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
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import torsaria.HTTP.TransactionServerStandIn
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.station.wash.http.StartWashOKCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashResultWrapperV4
import torsaria.flowcomponents.station.wash.http.WashRequestComponent
import torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponent
import torsaria.flowcomponents.station.wash.psp.network.PSPWashApiService
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.okcard.OKCardType

/** Jobs E1 and E5 (car wash): the chosen program starts with the OK card, with the undercarriage setting sent along. */
@RunWith(RobolectricTestRunner::class)
class WashStartComponentTest {

    private val server = TransactionServerStandIn()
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

    private fun start(product: WashProduct = program, configuration: WashConfiguration = WashConfiguration()): Result<StationTransaction, Throwable> {
        val mapper = ErrorMapperComponent()
        val psp = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PSPWashApiService::class.java)
        val component = WashStartComponent(
            transactionID = "wash-1",
            stationProduct = product,
            requestComponent = WashRequestComponent(server),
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
        server.answers(started(statusCode = 0), StartWashResultWrapperV4::class.java)
        program.selectedAddOnProduct()

        val wash = (start(configuration = WashConfiguration(isUndercarriageRinseDisabled = true)) as Result.Success).value
            as StationTransaction.transactionStatusAvailable

        val sent = server.requests.single() as StartWashOKCardRequestV4
        assertEquals(1207, sent.stationID)
        assertEquals(2, sent.carwashId)
        assertEquals("the selected add-on is what is bought", 31, sent.productId)
        assertEquals("1234", sent.pincode)
        assertTrue(sent.isUndercarriageRinseDisabled)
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
        server.answers(started(statusCode = 128), StartWashResultWrapperV4::class.java)
        val mismatch = (start() as Result.Error).error as TransactionError
        assertTrue((mismatch.error as TransactionError.Error.carwash).error is TransactionError.CarwashError.velteTecLicensePlateMismatch)
        assertFalse(mismatch.isHandled)

        // An error the network layer has already shown keeps its flag and message.
        server.fails(APIDictionaryComponentError.definedApiError(300).apply { isHandled = true; errorMessage = "Vaskehallen er optaget" })
        val busy = (start() as Result.Error).error as TransactionError
        assertTrue((busy.error as TransactionError.Error.carwash).error is TransactionError.CarwashError.occupied)
        assertTrue(busy.isHandled)
        assertEquals("Vaskehallen er optaget", busy.errorMessage)

        // A started wash without its purchase token can't be followed: an unknown error.
        server.answers(started(statusCode = 0, purchaseToken = null), StartWashResultWrapperV4::class.java)
        val incomplete = (start() as Result.Error).error as TransactionError
        assertTrue(incomplete.error is TransactionError.Error.unknownError)
    }
}
