/*
 * Starts washes through WashStartComponent against an AppBackend server, building each start fresh
 * with a real WashRequestComponent and error handlers. It checks either the StationTransaction and
 * the wash the server recorded under its session token, or the TransactionError. okCard registers
 * a card on the server by number each time it is called, so one test can use both a free-wash card
 * and a paying card. A start that succeeds leaves the hall occupied for later starts in the same
 * test.
 */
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
import torsaria.HTTP.AppBackend
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.station.wash.http.WashRequestComponent
import torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponent
import torsaria.flowcomponents.station.wash.psp.network.PSPWashApiService
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.okcard.OKCardType

/** Car wash: the chosen program starts with the OK card, with the undercarriage setting sent along. */
@RunWith(RobolectricTestRunner::class)
class WashStartComponentTest {

    /**
     * One server per test instance, closed in tearDown.
     */
    private val backend = AppBackend()
    /**
     * Program 2 with add-on 31, which is the id the server records as bought.
     */
    private val program = WashProduct(
        id = 2, stationID = 101, displayID = 2, name = "Premium", secondaryName = "", longDescription = "",
        price = "149,00", isVelteTec = false, isSelectable = true,
        addOnProduct = WashProduct.AddOnProduct(31, WashProduct.AddOnProduct.AddOnProductType.extraFoam, "Ekstra skum", "20,00"),
    )

    /** The first card pays; the second (PIN 4321) has a free-wash subscription for AB12345. */
    private fun okCard(number: String = "7099123412341234", pin: String = "1234", vehicle: String? = null) =
        PaymentAuthorization.OKCard(backend.server.registeredToken(number), "pm-1", OKCardType.Consumer, pin, null, vehicle, null, null)

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = backend.close()

    /**
     * The defaults are the Premium program, the paying card and a default WashConfiguration.
     */
    private fun start(product: WashProduct = program, card: PaymentAuthorization = okCard(), configuration: WashConfiguration = WashConfiguration()): Result<StationTransaction, Throwable> {
        val mapper = ErrorMapperComponent()
        val psp = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PSPWashApiService::class.java)
        val component = WashStartComponent(
            transactionID = "wash-1",
            stationProduct = product,
            requestComponent = WashRequestComponent(backend.creator),
            errorHandler = ErrorHandlerComponent(PaymentErrorComponent(), mapper),
            washTrackingProvider = WashTracker(app.error.mapping.ErrorHandlerComponent(mapper, AppConfigurationComponentV2())),
            pspWashRequestComponent = PSPWashRequestComponent(psp, AppCoroutineScopeProviderImpl()),
        )
        return component.startWash(product, card, configuration).blockForResult(10.0)!!
    }

    @Test
    fun anOkCardStartsTheSelectedProgramWithItsAddOnAndRinseSetting() {
        // Called before the start with its return value unused. The checks below expect add-on 31,
        // not program 2, as the product bought.
        program.selectedAddOnProduct()

        // Disabling the undercarriage rinse shows up on the server as rinseDeselected.
        val wash = (start(configuration = WashConfiguration(isUndercarriageRinseDisabled = true)) as Result.Success).value
            as StationTransaction.transactionStatusAvailable

        // The server started the wash with the selected add-on as the product bought and the rinse deselected.
        val started = backend.server.areas.washes.getValue(wash.sessionToken)
        assertEquals(31, started.product)
        assertTrue(started.rinseDeselected)
        // The transaction's productID is also the add-on's 31.
        assertEquals(31, wash.productID)
        // A wash polls every 3,000 ms, against 5,000 ms for a pump.
        assertEquals(3_000, wash.pollingInterval.milliSeconds)
        // 420 s, which is 420,000 ms.
        assertEquals(420_000, wash.minWashDurationInSeconds!!.milliSeconds)
        // Wash purchase tokens start with V, where pump tokens start with K.
        assertTrue(wash.purchaseToken, wash.purchaseToken.startsWith("V"))
        // The name comes from the program, not from the add-on.
        assertEquals("Premium", wash.washProgramName)
    }

    @Test
    fun freeWashRefusalsUnknownProgramsAndABusyHallEndTheStart() {
        // The free wash is not for this car: returned as it is, not offered for recovery.
        val mismatch = (start(card = okCard("7099567856785678", "4321", vehicle = "CD67890")) as Result.Error).error as TransactionError
        assertTrue((mismatch.error as TransactionError.Error.carwash).error is TransactionError.CarwashError.velteTecLicensePlateMismatch)
        assertFalse(mismatch.isHandled)

        // A program the station lacks is refused with a "contact us" code, which the network layer handles itself.
        val contact = (start(program.copy(id = 7, displayID = 7)) as Result.Error).error as TransactionError
        assertTrue(contact.isHandled)
        // !! fails the test on a null message, and the code 10001 must appear in the message.
        assertTrue(contact.errorMessage, contact.errorMessage!!.contains("10001"))

        // While a wash runs, the hall is occupied.
        start()
        val busy = (start() as Result.Error).error as TransactionError
        assertTrue((busy.error as TransactionError.Error.carwash).error is TransactionError.CarwashError.occupied)
    }
}
