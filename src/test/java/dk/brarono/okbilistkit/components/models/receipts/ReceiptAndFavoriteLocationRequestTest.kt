/*
 * Checks receipts, receipt notes and sharing, and favourite locations through the app's components
 * against an in-process AppBackend. Results are also read directly from the backend's areas.
 * fuel() runs a real PumpComponent through opening and two transaction polls, so the backend holds
 * a fuelling purchase. The receipt test then moves the backend clock an hour ahead so the device's
 * parking has ended. receipts() reads the V2 list straight from the Retrofit service. The two
 * wrapper getters build a fresh OkWrapper on every access, one on the null converter factory and
 * one on the fallback factory, both for the same device and server state.
 */
package dk.brarono.okbilistkit.components.models.receipts

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.dispatch.PumpComponent2
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.location2.SimpleLocation
import app.tracking2.PumpTracker
import coroutines.AppCoroutineScopeProviderImpl
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2
import dk.brarono.okbilistkit.components.models.device.pull.DevicePullRequestComponent
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationCombinedCreationResponse
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationDeleteRequestError
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationRequestComponent
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteRequestComponent
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteRequestError
import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptShareRequestComponent
import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptShareRequestError
import dk.brarono.okbilistkit.entities.receipt.OKCardReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt
import dk.brarono.okbilistkit.entities.receipt.PumpReceipt
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote
import dk.brarono.okbilistkit.entities.receipt.ReceiptPaymentType
import dk.brarono.okbilistkit.entities.receipt.ReceiptRequest
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.errors.AddFavoriteLocationRequestError
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationCreationData
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationNotification.FavoriteLocationNotificationType
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import torsaria.HTTP.AppBackend
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.station.pump.PumpComponent
import torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponent
import torsaria.flowcomponents.station.pump.psp.network.PSPPumpRetrofitService
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.okcard.OKCardType
import torsaria.transaction.TransactionRequest

/**
 * Receipts and favourite locations through the app's own requests against the replacement server:
 * the receipt list (the purchases page's V2 list, read with the app's Gson and its receipt
 * deserializer) holds the device's fuelling and its ended parking, a note saved for a receipt comes
 * back with it, a receipt is shared by e-mail; favourite locations are added with their parking
 * notification, changed and deleted, and the device the app pulls lists them.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptAndFavoriteLocationRequestTest {

    /**
     * A new instance per test means a fresh backend per test; tearDown closes it.
     */
    private val backend = AppBackend()
    private val device = "device-42"

    /**
     * A getter, not a stored value: each read builds a new service and wrapper.
     */
    private val gson get() = OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(null), device))
    private val kotlinx get() = OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), device))

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        Prefs.initializePrefs(app, "receipt-favourite-test")
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Bypasses every component and calls getCardReceiptsV2 synchronously with execute(). Null
     * entries are dropped, and the callers rely on the resulting order: parking first, fuelling
     * second.
     */
    private fun receipts(): List<ReceiptProtocol> =
        backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(null), device)
            .getCardReceiptsV2(ReceiptRequest(device)).execute().body()!!.receiptList!!.filterNotNull()

    /** Fuels 23 litres at pump 3 of station 101 with the device's OK card, as the pump flow does: open, then poll to the receipt. */
    private fun fuel(): String {
        // The token the backend issues here is carried both by the payment authorization and by
        // the poll requests below.
        val token = backend.server.areas.payments.registerOkCard(device, "7099123412341234")
        val mapper = ErrorMapperComponent()
        val psp = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PSPPumpRetrofitService::class.java)
        // Product 3 at station 101 is the pump the doc comment names. The mapper is shared by the
        // two ErrorHandlerComponent classes from different packages; the fully qualified one feeds
        // the tracker.
        val pump = PumpComponent(
            transactionID = "tx-1",
            product = Product(id = 3, stationID = 101, displayID = 3, type = ProductType.fuel),
            requestComponent = PumpComponent2(backend.creator),
            pspPumpRequestComponent = PSPPumpRequestComponent(psp, AppCoroutineScopeProviderImpl()),
            errorHandler = ErrorHandlerComponent(PaymentErrorComponent(), mapper),
            pumpTrackingProvider = PumpTracker(app.error.mapping.ErrorHandlerComponent(mapper, AppConfigurationComponentV2())),
        )
        // The authorization carries the backend-issued token; the other arguments are fixed test
        // values.
        val card = PaymentAuthorization.OKCard(token, "pm-1", OKCardType.Consumer, "1234", null, null, 5501, null)
        // Opening must succeed with transactionStatusAvailable, or the cast fails. That status
        // supplies the session token for polling and the purchase token.
        val opened = (pump.openPump(card, ProductType.fuel).blockForResult(10.0) as Result.Success).value as StationTransaction.transactionStatusAvailable
        // Results are discarded: the receipt is checked later through the list, not through these
        // polls.
        repeat(2) { backend.creator.create(true).transaction(TransactionRequest(101, token, opened.sessionToken, null)).blockForResult(10.0) }
        // Returned so the receipt test can share this purchase with shareTorriLor.
        return opened.purchaseToken!!
    }

    @Test
    fun theDevicesFuellingAndEndedParkingAreItsReceiptsWithTheNoteSavedAndAreSharedByEmail() {
        // The purchase is made before the clock moves, so it exists when the list is read.
        val purchaseToken = fuel()
        // An hour on, the device's parking in area 1234 (half an hour left) has ended: paid for its hour at 12 kr.
        backend.server.areas.clockOffset = Duration.ofHours(1)

        // Destructures by casting the first two entries, so a change of order fails here with a
        // ClassCastException.
        val (parking, fuelling) = receipts().let { it[0] as ParkingReceipt to it[1] as PumpReceipt }
        assertEquals("AB12345", parking.vehicleRegistrationNumber)
        // Amounts come back as strings with a decimal comma.
        assertEquals("12,00", parking.amountInclVAT)
        assertEquals(ReceiptPaymentType.mobilepay.rawValue, parking.paymentMethodInformation!!.receiptPaymentType)
        assertEquals("Station Vesterbro", fuelling.stationName)
        assertEquals("23,00", fuelling.quantity)
        // The payment information must be the OK card kind, which carries the full card number.
        assertEquals("7099123412341234", (fuelling.paymentMethodInformation as OKCardReceiptPaymentInformation).number)
        assertNull(fuelling.note)

        // The receipt page saves the note URL-encoded; the next read of the list carries it.
        val notes = ReceiptNoteRequestComponent(gson)
        val note = PurchaseReceiptNote().apply { this.note = "Tur til Aarhus" }
        // encoded gives the URL-encoded form of the note. The parking note below is passed already
        // encoded as "Kunde%20X".
        assertTrue(notes.saveFullReceiptNote(fuelling.id, device, note.encoded!!).blockForResult(10.0) is Result.Success)
        assertTrue(notes.saveTorriLorNote("PPK-1", device, "Kunde%20X").blockForResult(10.0) is Result.Success)
        val noted = receipts()
        // Setting encoded on a fresh note and decoding it round-trips the saved text.
        assertEquals("Tur til Aarhus", PurchaseReceiptNote().apply { encoded = noted[1].note }.decode())
        // The parking note is compared raw: it comes back in exactly the form it was sent.
        assertEquals("Kunde%20X", noted[0].note)
        // A purchase that is not the device's has no receipt to note.
        assertEquals(ReceiptNoteRequestError.definedAPIError(10155), notes.saveFullReceiptNote(424242, device, "x").blockForResult(10.0)!!.errorOrNull)

        val shares = ReceiptShareRequestComponent(gson)
        // The full receipt is shared by receipt id, the other kind by the purchase token from
        // fuel().
        assertTrue(shares.shareFullReceipt(fuelling.id, device, "mette.hansen@example.dk").blockForResult(10.0) is Result.Success)
        assertTrue(shares.shareTorriLor(purchaseToken, device, "bogholderi@example.dk").blockForResult(10.0) is Result.Success)
        // sentReceipts lists the mails in sending order, each carrying its "email" entry.
        assertEquals(listOf("mette.hansen@example.dk", "bogholderi@example.dk"), backend.server.areas.receipts.sentReceipts().map { it["email"] })
        // An invalid address is refused even for a receipt the device owns.
        assertEquals(ReceiptShareRequestError.definedAPIError(10156), shares.shareFullReceipt(parking.id, device, "ikke en adresse").blockForResult(10.0)!!.errorOrNull)
    }

    @Test
    fun favouriteLocationsAreAddedWithTheirNotificationChangedAndDeletedAndTheDeviceListsThem() {
        val locations = FavoriteLocationRequestComponent(kotlinx)
        val home = FavoriteLocationCreationData(1, "Hjem ved søen", "Søvej 1, 8600 Silkeborg", SimpleLocation(56.17, 9.55), true)
        // The cast requires the combined case where both the location and its notification were
        // added; any other case fails the test.
        val added = locations.addFavoriteLocationAndEnableNotification(device, home).blockForResult(10.0)!!.valueOrNull
            as FavoriteLocationCombinedCreationResponse.addedFavoriteLocationAndNotification
        // single() also asserts that the device now holds exactly one location.
        val created = added.response.device.favoriteLocations.single()
        assertEquals("Hjem ved søen", created.name)
        assertEquals(56.17, created.latitude, 1e-9)
        assertTrue(created.isNotificationEnabled)
        // A second home is refused with the server's code; another place is not.
        assertEquals(AddFavoriteLocationRequestError.definedApiError(10180),
            locations.addFavoriteLocation(device, home.copy(address = "Andetsteds 2")).blockForResult(10.0)!!.errorOrNull)
        // Fetches the whole list returned by the add call.
        val work = locations.addFavoriteLocation(device, FavoriteLocationCreationData(2, "Kontoret", "Vesterbrogade 10", SimpleLocation(55.67, 12.55), false))
            .blockForResult(10.0)!!.valueOrNull!!.device.favoriteLocations
        // The newer location is listed first.
        assertEquals(listOf("Kontoret", "Hjem ved søen"), work.map { it.name })

        // Copying first leaves created with its old name and token, and the token is used for the
        // checks below.
        val renamed = created.copy().apply { name = "Sommerhuset" }
        assertTrue(locations.updateFavoriteLocation(device, renamed).blockForResult(10.0) is Result.Success)
        // The result is not checked here; the pull below shows the notification is gone.
        locations.removeFavoriteLocationNotification(device, created.token, FavoriteLocationNotificationType.parkingArrival).blockForResult(10.0)
        val pulled: List<FavoriteLocation> = DevicePullRequestComponent(kotlinx).pullDevice(device).blockForResult(10.0)!!.valueOrNull!!.favoriteLocations
        assertEquals("Sommerhuset", pulled.single { it.token == created.token }.name)
        // After the removal, no location on the device has a notification enabled.
        assertTrue(pulled.none { it.isNotificationEnabled })

        // This call takes the token before the device, unlike the other calls. The reply lists
        // only the locations that remain.
        val left = locations.deleteFavoriteLocation(work.first().token, device).blockForResult(10.0)!!.valueOrNull!!.device.favoriteLocations
        assertEquals(listOf(created.token), left.map { it.token })
        // Deleting the same token a second time yields the server's defined error.
        assertEquals(FavoriteLocationDeleteRequestError.definedApiError(10181),
            locations.deleteFavoriteLocation(work.first().token, device).blockForResult(10.0)!!.errorOrNull)
    }
}
