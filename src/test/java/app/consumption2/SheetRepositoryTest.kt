package app.consumption2

import api.ServiceModule
import app.bindings.AppConfigurationComponent
import app.bindings.AppContext
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2
import app.common.ValueProvider
import app.consumption3.BrareRixApi
import app.consumption3.WidgetHolder
import app.dispatch.PumpComponent2
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.hmac.ApiConfig
import app.hmac.DefaultHmacComponent
import app.hmac.HmacInterceptors
import app.hmac.SecretProvider
import app.logging.AuthInterceptorProvider
import app.tracking2.PumpTracker
import consumption.OrderInfoCache
import consumption.overview.ConsumptionPeriodBuilder
import coroutines.AppCoroutineScopeProviderImpl
import dagger.Lazy
import dk.brarono.cachekit.OKCache
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.consumption_overview_domain.BrareRixAppSheet
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsInfo
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import dk.brarono.consumption_overview_domain.VisualisationData.BarChartVisualisationData
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2
import dk.brarono.okbilistkit.network.RetrofitFactoryImpl
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.RequestErrorParser
import errorrepo.RetrofitCallAdapterImpl
import java.util.Date
import killswitch.ResourceStringProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import torsaria.HTTP.AppBackend
import torsaria.definitions.ProductType
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.station.pump.PumpComponent
import torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponent
import torsaria.flowcomponents.station.pump.psp.network.PSPPumpRetrofitService
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.okcard.OKCardType
import torsaria.definitions.StationTransaction
import torsaria.transaction.TransactionRequest

/**
 * The consumption overview (BrareRix) as the program joins it (AppComponent case 6602): the
 * vehicle-accounting Retrofit of the program's own RetrofitFactoryImpl (the unauthenticated
 * service's base URL, signed by the device with the GET interceptor), in the sheets data the
 * profile's vehicle accounting section and the consumption overview read through SheetRepository.
 * The replacement server computes the sheets from the device's purchases: a fuelling with its OK
 * card and its seeded parking; before the device has an id the request goes unsigned and fails.
 */
@RunWith(RobolectricTestRunner::class)
class SheetRepositoryTest {

    private val backend = AppBackend()
    private val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = backend.close()

    /** The installed app and, once it is registered, its device, as the signing component reads them. */
    private fun signing(device: String?) = object : ApiConfig {
        override fun appId() = Promise<String, Throwable, Any?>().apply { returnValue("app-42") }
        override fun deviceId() = Promise<String?, Throwable, Any?>().apply { returnValue(device) }
        override fun secretProvider() = SecretProvider { "secret-$it" }
        override fun serviceTime() = Promise<Long, Throwable, Any?>().apply { returnValue(System.currentTimeMillis()) }
    }

    private val installedApp = object : AppIdentificationComponentInterface {
        override fun appId() = Promise<String, Throwable, Any?>().apply { returnValue("app-42") }
        override fun setAppId(appId: String) = Promise<Unit, Throwable, Any?>().apply { returnValue(Unit) }
        override fun uniqueIdentifier() = appId()
        override fun clearCache() = Promise<Unit, Throwable, Any?>().apply { returnValue(Unit) }
    }

    /** The sheets repository over the program's vehicle-accounting client, signed as the device. */
    private fun sheets(device: String?): SheetRepository {
        val signer = DefaultHmacComponent(signing(device))
        val factory = RetrofitFactoryImpl(
            networkInterceptors = emptyList(),
            errorHandler = handler,
            errorHandlerRepo = RetrofitCallAdapterImpl(),
            hmacGeneratorComponent = Lazy { signer },
            hmacCalculatorRepo = HmacInterceptors(signer),
            serviceConfigRepo = ServiceModule(AppConfigurationComponent(), installedApp),
            firebaseLogger = object : AuthInterceptorProvider { override fun log(message: String) = Unit },
            requestErrorParser = RequestErrorParser(ResourceStringProvider(AppContext.applicationContext())),
        )
        val api = factory.getRetrofitForVehicleAccounting().create(BrareRixApi::class.java)
        return SheetRepository(CacheManager(WidgetHolder(api), OrderInfoCache(OKCache(
            "brarerix.sheets.order_info", true, BrareRixAppSheetsOrderInfo.serializer()))))
    }

    private fun loaded(flow: Flow<ValueProvider<*>>): ValueProvider<*> = runBlocking { flow.first { it !is LoadingState2 } }

    /** Fuels 23 litres at pump 3 of station 101 with the OK card, through the program's pump component, polled to its receipt. */
    private fun fuel(cardToken: String) {
        val mapper = ErrorMapperComponent()
        val component = PumpComponent(
            transactionID = "tx-1",
            product = Product(id = 3, stationID = 101, displayID = 3, type = ProductType.fuel),
            requestComponent = PumpComponent2(backend.creator),
            pspPumpRequestComponent = PSPPumpRequestComponent(
                Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PSPPumpRetrofitService::class.java),
                AppCoroutineScopeProviderImpl()),
            errorHandler = handler,
            pumpTrackingProvider = PumpTracker(app.error.mapping.ErrorHandlerComponent(mapper, AppConfigurationComponentV2())),
        )
        val authorization = PaymentAuthorization.OKCard(cardToken, "pm-1", OKCardType.Consumer, "1234", null, null, 5501, null)
        val opened = (component.openPump(authorization, ProductType.fuel).blockForResult(10.0) as Result.Success).value
            as StationTransaction.transactionStatusAvailable
        val api = backend.creator.create(true)
        repeat(2) { api.transaction(TransactionRequest(101, cardToken, opened.sessionToken, null)).blockForResult(10.0) }
    }

    @Test
    fun theSheetsAddUpTheDevicesFuellingAndParkingPerMonth() {
        val card = backend.server.areas.payments.registerOkCard("device-42", "7099123412341234")
        fuel(card)
        val repository = sheets("device-42")

        val info = (loaded(repository.buildAppSheetsInfoFlow()) as ChargerLoaded<*>).value as BrareRixAppSheetsInfo
        // No one is logged in on the device, so there is no home charging sheet.
        assertEquals(
            listOf(BrareRixAppSheetIdentifier.fueling, BrareRixAppSheetIdentifier.carWash,
                BrareRixAppSheetIdentifier.parking, BrareRixAppSheetIdentifier.totalSpending),
            info.appSheetInfoList.map { it.sheetIdentification })
        // Fuel in kroner, litres and fuellings.
        assertEquals(3, info.appSheetInfoList.first().sheetVariantList.size)
        assertNotNull(info.dateAvailableFrom)

        // The profile's overview: the last three months up to now, one column each.
        val period = ConsumptionPeriodBuilder.monthSummary(3)
        fun sheet(id: BrareRixAppSheetIdentifier, variant: BrareRixSheetVariant): BarChartVisualisationData {
            val loaded = loaded(repository.buildSheetFlow(id, variant, period, Date())) as ChargerLoaded<*>
            val sheet = loaded.value as BrareRixAppSheet
            assertEquals(id, sheet.sheetIdentification)
            return sheet.visualisationData as BarChartVisualisationData
        }
        val litres = sheet(BrareRixAppSheetIdentifier.fueling, BrareRixSheetVariant.liter)
        assertEquals(3, litres.barChartColumnList.size)
        assertEquals(23.0, litres.barChartColumnList.last().columnValue, 0.001)
        assertEquals("23 l", litres.barChartColumnList.last().columnText)
        // The seeded parking: an hour paid at Vesterbro's 12 kr.
        assertEquals(60.0, sheet(BrareRixAppSheetIdentifier.parking, BrareRixSheetVariant.minutes).barChartColumnList.sumOf { it.columnValue }, 0.001)
        assertEquals(0.0, sheet(BrareRixAppSheetIdentifier.carWash, BrareRixSheetVariant.washAmount).verticalMax, 0.001)
        // Two purchases in all: the fuelling and the parking.
        assertEquals(2.0, sheet(BrareRixAppSheetIdentifier.totalSpending, BrareRixSheetVariant.washAmount).barChartColumnList.sumOf { it.columnValue }, 0.001)
        val total = sheet(BrareRixAppSheetIdentifier.totalSpending, BrareRixSheetVariant.kroner)
        assertEquals(310.27 + 12.0, total.barChartColumnList.sumOf { it.columnValue }, 0.001)
        // The overview offers every variant for every sheet; parking has no litres, and the sheet comes back as its error.
        val litresParked = loaded(repository.buildSheetFlow(BrareRixAppSheetIdentifier.parking, BrareRixSheetVariant.liter, period, Date()))
        assertEquals(APIDictionaryComponentError.definedApiError(20102), (litresParked as ErrorState).error)
    }

    @Test
    fun beforeTheDeviceHasAnIdTheUnsignedRequestFails() {
        val state = loaded(sheets(null).buildAppSheetsInfoFlow())
        assertTrue("was $state", state is ErrorState)
        // The server's refusal of a request signed by no known device.
        assertEquals(APIDictionaryComponentError.definedApiError(10024), (state as ErrorState).error)
    }
}
