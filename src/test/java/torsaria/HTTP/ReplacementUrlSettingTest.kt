/*
 * Checks that AppContext.urlProvider returns the replacement server's area URLs while the
 * replacement property is set, and the production app-service URL once the property is cleared.
 */
package torsaria.HTTP

import app.bindings.AppContext
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import replacement.server.ReplacementServer

/** The setting replacement.url points the program's base URLs at the replacement server; without it they stay. */
@RunWith(RobolectricTestRunner::class)
class ReplacementUrlSettingTest {

    /**
     * JUnit makes a new instance for each test method, so this construction sets the property and
     * starts a server before every test.
     */
    private val backend = AppBackend()

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theProgramsTransactionServiceAsksTheReplacementServer() {
        assertEquals(backend.server.baseUrl("appservice"), AppContext.urlProvider.apiBaseUrl)
        assertEquals(backend.server.baseUrl("ev"), AppContext.urlProvider.evBaseUrl)

        // The parking server clock, asked through TransactionServiceFactory on the URL provider's app service.
        backend.server.areas.clockOffset = Duration.ofDays(1)
        // The server clock runs a day ahead, so the expected time is the phone's now plus one day.
        val expected = System.currentTimeMillis() + Duration.ofDays(1).toMillis()
        val serverTime = ParkingServerTimeRequestComponent(backend.creator).fetchServiceTime().blockForResult(10.0)!!.valueOrNull!!
        // Five seconds of slack cover the time between computing expected and the server's reply.
        assertTrue("server time $serverTime", Math.abs(serverTime.time - expected) < 5_000)
    }

    @Test
    fun withoutTheSettingTheProductionUrlsStand() {
        // Cleared inside the test so that urlProvider is read with no setting; tearDown clears it
        // again.
        System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
        assertEquals("https://appservice.example/service/appservice.svc/v1/", AppContext.urlProvider.apiBaseUrl)
    }
}
