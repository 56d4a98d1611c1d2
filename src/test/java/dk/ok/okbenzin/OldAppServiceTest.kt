/*
 * Drives the old app's requests through its own application's request handler and listens for the
 * resulting events on the bus. A listener, registered before each test and unregistered after it,
 * collects four event types into a list. await idles the main looper until an event of the wanted
 * type arrives, returns the first such event and clears the list. The server starts once for the
 * class, before the application is created. Each test's steps use objects from earlier downloads,
 * and OrderManager's singleton is given the pump, card and PIN before the open sequence runs.
 */
package dk.ok.okbenzin

import org.robolectric.RuntimeEnvironment
import com.squareup.otto.Subscribe
import dk.brarono.library.network.BusProvider
import dk.brarono.library.network.events.DownloadCompletedEvent
import dk.brarono.library.network.events.ServerNotModifiedEvent
import dk.ok.okbenzin.entities.Card
import dk.ok.okbenzin.entities.OrderManager
import dk.ok.okbenzin.entities.PumpStatus
import dk.ok.okbenzin.entities.Receipt
import dk.ok.okbenzin.entities.Station
import dk.ok.okbenzin.entities.otto.OpenFailedEvent
import dk.ok.okbenzin.entities.otto.OpenSuccessEvent
import dk.ok.okbenzin.requests.GetReceiptsForCardsRequest
import dk.ok.okbenzin.requests.GetStationsRequest
import dk.ok.okbenzin.requests.LimitedReceiptRequest
import dk.ok.okbenzin.requests.RegisterCardRequest
import dk.ok.okbenzin.requests.sequences.OpenBaseItemSequence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The old app's AppService jobs, through its own application, requests and bus, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication_::class)
class OldAppServiceTest {
    /**
     * Filled from bus callbacks and cleared by each await, so events collected before the awaited
     * one are dropped too.
     */
    private val events = mutableListOf<Any>()
    private val listener = object {
        @Subscribe fun completed(event: DownloadCompletedEvent) { events += event }
        @Subscribe fun notModified(event: ServerNotModifiedEvent) { events += event }
        @Subscribe fun opened(event: OpenSuccessEvent) { events += event }
        @Subscribe fun openFailed(event: OpenFailedEvent) { events += event }
    }
    private lateinit var app: CustomApplication

    companion object {
        /** Before the application is created: it reads the server's address when it starts. */
        @JvmStatic @BeforeClass fun startServer() {
            // Reading the lazy property starts the server and sets the address property. Later
            // uses get the same server.
            AppServiceTestServer.server
        }
    }

    @Before fun register() {
        // The application Robolectric built from the Config class. The cast throws if it is not a
        // CustomApplication.
        app = RuntimeEnvironment.getApplication() as CustomApplication
        BusProvider.getInstance().register(listener)
    }

    @After fun unregister() = BusProvider.getInstance().unregister(listener)

    private inline fun <reified T> await(): T {
        AppServiceTestServer.idleUntil { events.any { it is T } }
        // Clearing drops every collected event, not only the one returned.
        return events.first { it is T }.also { events.clear() } as T
    }

    private fun download(request: dk.brarono.library.network.volley.requests.IRequest): Any {
        app.requestHandler.handleRequest(request)
        // The payload of the completion event, which the caller casts to the request's result
        // type.
        return await<DownloadCompletedEvent>().`object`
    }

    @Test fun stationsAreFetchedAndAStoredEtagGetsNotModified() {
        val request = GetStationsRequest(null)
        // The unchecked cast holds only if the request's payload is an array of stations.
        val stations = download(request) as Array<Station>
        assertEquals(listOf("Station Vesterbro", "Station Aarhus Nord", "Station Odense Syd"), stations.map { it.name })
        assertEquals(3, stations[0].pumps.size)

        // The ETag header value with its quotes stripped, sent back in the next request.
        val etag = request.responseHeaders.getValue("ETag").replace("\"", "")
        // Only this call passes true as the second argument, and the answer expected is the
        // not-modified event.
        app.requestHandler.handleRequest(GetStationsRequest(etag), true)
        await<ServerNotModifiedEvent>()
    }

    @Test fun aRegisteredCardOpensAPumpWhoseReceiptThePollBringsAndTheListKeeps() {
        val card = download(RegisterCardRequest("app-1", "7099123412341234", "12345678")) as Card
        val station = (download(GetStationsRequest(null)) as Array<Station>).first()
        // Index 1 selects the second pump, while the wrong-PIN test uses index 0.
        OrderManager.getInstance().setPump(station, station.pumps[1])
        OrderManager.getInstance().setCard(card)
        OrderManager.getInstance().setPin("1234")

        app.requestHandler.handleRequestSequence(OpenBaseItemSequence("app-1"))
        val opened = await<OpenSuccessEvent>()

        var status: PumpStatus
        do {
            // Polls while the status code is 0. The only bound on the loop is each download's
            // ten-second wait, which throws when it runs out.
            status = download(LimitedReceiptRequest("app-1", opened.transactionNumber, station.id, card.cardToken)) as PumpStatus
        } while (status.statusCode == 0)
        // The limited receipt comes from the same poll answer that ended the loop.
        assertEquals("22,00", status.limitedReceipt.amount)
        assertEquals("296,78", status.limitedReceipt.totalPriceWithVat)

        val receipts = download(GetReceiptsForCardsRequest("app-1", listOf(card))) as Array<Receipt>
        assertEquals(listOf("Station Vesterbro"), receipts.map { it.name })
    }

    @Test fun aWrongPinIsRefusedWithTheServersCode() {
        val card = download(RegisterCardRequest("app-1", "7099567856785678", "87654321")) as Card
        val station = (download(GetStationsRequest(null)) as Array<Station>).first()
        OrderManager.getInstance().setPump(station, station.pumps[0])
        OrderManager.getInstance().setCard(card)
        OrderManager.getInstance().setPin("0000")

        app.requestHandler.handleRequestSequence(OpenBaseItemSequence("app-1"))
        // The failure event carries the server's status code.
        assertEquals(102, await<OpenFailedEvent>().statusCode)
        // Queries the server's record of the card directly: a refused open leaves it without
        // receipts.
        assertTrue(AppServiceTestServer.server.card("7099567856785678").receipts.isEmpty())
    }
}
