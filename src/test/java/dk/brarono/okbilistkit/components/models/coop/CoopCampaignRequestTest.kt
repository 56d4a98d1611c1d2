/*
 * Runs CoopCampaignComponent against the in-process AppBackend through an OkWrapper service. It
 * then ends the campaign on the server and checks that the component reports no active campaign.
 * The component's fetch completes on its own queue, so every read goes through await. await keeps
 * asking until the component yields the kind of answer wanted.
 */
package dk.brarono.okbilistkit.components.models.coop

import api.PspRetrofitSingletons
import app.bindings.AppContext
import dk.brarono.okbilistkit.components.models.coop.network.CoopCampaignsRequestComponent
import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/**
 * The Coop campaign list (HentCoopKampagneListeV2) as the app's campaign component reads it: this
 * month's campaign is the active one until the server ends it.
 */
@RunWith(RobolectricTestRunner::class)
class CoopCampaignRequestTest {

    /**
     * One backend per test instance; tearDown closes it after each test.
     */
    private val backend = AppBackend()

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = backend.close()

    /** Asks the component until it answers [wanted] (its fetch and check run on its own queue). */
    private fun <T> await(wanted: () -> T?): T {
        // Polling stops 10 seconds after the first ask. With a 50 ms sleep between asks, that is
        // roughly 200 tries before the AssertionError.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            // A null answer means the wanted kind of result is not there yet. The first non-null
            // one is returned at once.
            wanted()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no answer in 10 s")
    }

    @Test
    fun thisMonthsCampaignIsActiveUntilItEnds() {
        val service = OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback)))
        val component = CoopCampaignComponent(CoopCampaignsRequestComponent(service))

        component.setupCoopCampaigns()
        // valueOrNull is null while the result is an error, so await keeps asking until a campaign
        // arrives.
        val campaign: CoopCampaign = await { component.activeCoopCampaign().blockForResult(5.0)!!.valueOrNull }
        assertTrue(campaign.isOngoing)
        assertTrue(campaign.ongoingText, campaign.ongoingText.startsWith("Som Coop-medlem får du 5 % bonus"))
        assertNotNull(campaign.ongoingEndDate)
        // The campaign's start equals the end of its announcement period.
        assertEquals(campaign.ongoingStartDate, campaign.announceEndDate)

        backend.server.areas.references.endCoopCampaign()
        // Setup runs again so the component fetches the list after the server-side change.
        component.setupCoopCampaigns()
        // Here errorOrNull is awaited instead, so the poll ends at the first error answer.
        val none = await { component.activeCoopCampaign().blockForResult(5.0)!!.errorOrNull }
        assertEquals(CoopCampaignError.noActiveCampaigns, none)
    }
}
