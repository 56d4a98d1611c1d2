/*
 * Drives the quick receipt's campaign provider against the test backend and reads the membership
 * the way the app does. The device is pulled from the app service, and its membership number, if
 * any, is returned through the membership interface. Becoming a member saves a number through the
 * device update component. After that, each check builds a new provider, runs configure to
 * completion and reads the resulting state. Server-side state, such as ending the campaign or
 * stopping the server, changes between checks. Because every check builds a new provider, any text
 * that stands after a failed fetch must come from outside the provider instance.
 */
package dk.brarono.okbilistkit.entities.receipt

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.common.ObserverKey
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import dialogs.NavigationPresenterCreator
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.device.pull.DevicePullRequestComponent
import dk.brarono.okbilistkit.components.models.device.pull.DeviceUpdateRequestComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.network.OKBilistServiceInterface
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.CoopMembership
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.errors.CoopMembershipError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import killswitch.ResourceStringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/**
 * The parking quick receipt's Coop campaign (TorriLorCoopCampaignProvider) against the replacement
 * server: a Coop member (the membership number saved on the device the app service holds) sees the
 * running campaign's bonus; once the campaign has ended it is hidden; when the campaign can't be
 * fetched the last text shown stands; a device without a membership sees none.
 */
@RunWith(RobolectricTestRunner::class)
class TorriLorCoopCampaignProviderTest {

    private val backend = AppBackend()
    private val device = "device-42"
    /**
     * A getter, so every use builds a new wrapper and service. Unlike the service given to the
     * provider, this one is also passed the device id.
     */
    private val ok get() =
        OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), device))

    /**
     * Pulls the device as the server holds it now. Called after becomeCoopMember, it includes the
     * saved number.
     */
    private fun pulledDevice(): Device = DevicePullRequestComponent(ok).pullDevice(device).blockForResult(10.0)!!.valueOrNull!!

    /** The Coop membership of the device as the app pulled it from the app service. */
    private fun membershipOf(pulled: Device) = object : CoopMembershipComponentInterface {
        // The promise is settled when it is built: a value when the pulled device has a number,
        // otherwise the no-membership error.
        override fun coopMembership() = Promise<CoopMembership, CoopMembershipError, Any?>().apply {
            // Read once from the device passed in, so a later change on the server doesn't reach
            // this object.
            val number = pulled.coopMembershipNumber
            if (number != null) returnValue(CoopMembership(number)) else returnError(CoopMembershipError.noCoopMembership())
        }
        // These members throw if called, so an unexpected call from the provider surfaces as an
        // exception.
        override fun canSelectCoopMembership(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface) = throw UnsupportedOperationException()
        override fun deleteCoopMembership() = throw UnsupportedOperationException()
        override fun observeCoopMembership(key: ObserverKey) = throw UnsupportedOperationException()
        override fun saveCoopMembership(membershipNumber: Int) = throw UnsupportedOperationException()
    }

    private fun provider(membership: CoopMembershipComponentInterface): TorriLorCoopCampaignProvider {
        // One parser and one ErrorHandlerComponent are shared by both network error handlers.
        val parser = RequestErrorParser(ResourceStringProvider(AppContext.applicationContext()))
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        // Its log discards every message.
        val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }
        return TorriLorCoopCampaignProvider(
            backend.service(OKBilistServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback)),
            NetworkErrorHandler(handler, false, parser),
            NetworkErrorHandler2(handler, false, crashLog, parser),
            membership,
            Dispatchers.IO,
        )
    }

    /**
     * The default pulls the device afresh, so each call sees the server's current membership.
     * runBlocking waits for configure to finish before the state is read.
     */
    private fun shown(membership: CoopMembershipComponentInterface = membershipOf(pulledDevice())): QuickReciptCoopCampaignState = provider(membership).run {
        runBlocking { configure() }
        coopCampaignInfoState.value
    }

    private fun becomeCoopMember() {
        // The !! chain fails the test if saving the membership number is refused.
        DeviceUpdateRequestComponent(ok).save(CoopMembership(21345678), pulledDevice()).blockForResult(10.0)!!.valueOrNull!!
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        // A named preference store for these tests, initialised before any test builds a provider.
        Prefs.initializePrefs(app, "coop-campaign-test")
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aCoopMemberSeesTheRunningCampaignsBonusUntilItEnds() {
        becomeCoopMember()
        // The campaign is running on the server at this point, so the description is expected to
        // hold both phrases.
        val running = shown()
        assertTrue(running.showParkingCoopBonus)
        assertTrue(running.parkingCoopDescription, running.parkingCoopDescription.contains("Coop-medlem"))
        assertTrue(running.parkingCoopDescription, running.parkingCoopDescription.contains("bonus på parkering"))

        // Ends the campaign on the server. The next shown() builds a new provider and fetches
        // again.
        backend.server.areas.references.endCoopCampaign()
        assertFalse(shown().showParkingCoopBonus)
    }

    @Test
    fun theLastCampaignShownStandsWhenItCantBeFetched() {
        becomeCoopMember()
        val running = shown()
        assertTrue(running.showParkingCoopBonus)

        // Pulled while the server still answers. The object keeps the number it read from this
        // device.
        val member = membershipOf(pulledDevice())
        backend.server.stop()
        // With the server stopped, the new provider's fetch fails. Even so, the state equals the
        // earlier one: the show flag is true and the description is the same.
        assertEquals(QuickReciptCoopCampaignState(true, running.parkingCoopDescription), shown(member))
    }

    @Test
    fun aDeviceWithoutCoopMembershipSeesNoCampaign() {
        // No membership was saved, so the default state is expected whatever campaign the server
        // runs.
        assertEquals(QuickReciptCoopCampaignState(), shown())
    }
}
