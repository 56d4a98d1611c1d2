/*
 * Registers a card on an in-process AppBackend, then signs it up for a free wash twice, reading
 * the device's plates before and after each attempt. The FlowBuilder is built from the backend's
 * JalveRexApi service, the network error handlers, a device-id provider and a credit-agreement
 * source. Each sign-up is run as a flow, and only its last emitted value is checked. Plates are
 * read through VelteTecSubscriptionRequestComponent on a second service from the same backend. The
 * backend is closed after the test.
 */
package app.dravorix

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.common.ChargerLoaded
import app.common.ErrorState
import app.composables.SwitchingSuspendLambda
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import app.network.errors.ErrorHandlingConfig
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Promise
import dk.brarono.jalverex.entities.WashPaymentCreditAgreement
import dk.brarono.jalverex.model.request.JalveRexSignupRequest
import dk.brarono.okbilistkit.components.models.free_wash.VelteTecSubscriptionRequestComponent
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import flowutil.FlowBuilder
import killswitch.ResourceStringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import messaging.continuations.JalveRexApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/**
 * Signing an OK card up to a free-wash subscription with the app's own sign-up body (the wash
 * subscription requests' FlowBuilder, as SwitchingProvider case 690 gives the free-wash
 * subscriptions component it, run by SwitchingSuspendLambda variant 14) against the replacement
 * server: the device's subscriptions (VelteTecSubscriptionRequestComponent) then cover the plate,
 * and the same plate again is refused.
 */
@RunWith(RobolectricTestRunner::class)
class FreeWashSignupRequestTest {

    /**
     * JUnit makes a fresh instance for each test, so each test gets its own backend, and tearDown
     * closes it.
     */
    private val backend = AppBackend()
    /**
     * The same id is passed to both services, to the id provider and to the card registration. The
     * card, the sign-ups and the subscription reads therefore all belong to one device.
     */
    private val device = "device-42"

    @After
    fun tearDown() = backend.close()

    @Test
    fun aSignedUpPlateShowsInTheDevicesSubscriptionsAndIsNotSignedUpTwice() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        // Prefs is set up under a name used only by this test, before any component is built.
        Prefs.initializePrefs(app, "free-wash-signup-test")
        val ids = DeviceIdProviderComponent(object : DeviceIdProviderComponentProviderProtocol {
            // Both deviceId and publicDeviceId answer with a promise given the fixed device id
            // straight away.
            override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue(device) }
            override suspend fun publicDeviceId() = deviceId()
        })
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val parser = RequestErrorParser(ResourceStringProvider(app))
        val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }
        // The credit-agreement source answers with an empty list, so the sign-up runs with no
        // stored agreements.
        val builder = FlowBuilder(
            backend.service(JalveRexApi::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), device),
            Dispatchers.IO, NetworkErrorHandler2(handler, false, crashLog, parser), ErrorHandlingConfig(handler, parser), ids,
            CreditAgreementSource { Promise<List<WashPaymentCreditAgreement>, Throwable, Any>().apply { returnValue(emptyList()) } },
        )
        // plates clears the etag cache before each read, so a repeated read is not answered from
        // the previous result. Its non-null assertions make a failed read throw, instead of
        // looking like an empty list.
        val subscriptions = VelteTecSubscriptionRequestComponent(
            OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(null), device)), ids,
        )
        // As the free-wash subscriptions component fetches them: the etag cleared first.
        fun plates() = subscriptions.clearEtagCache().blockForResult(10.0).let { subscriptions.velteTecSubscriptions() }.blockForResult(10.0)!!.valueOrNull!!.map { it.vehicleRegistrationNumber }
        // signUp collects every value the flow emits and keeps the last one: ChargerLoaded when
        // the server accepts, ErrorState when it refuses.
        @Suppress("UNCHECKED_CAST")
        suspend fun signUp(request: JalveRexSignupRequest) =
            flow(SwitchingSuspendLambda(builder, request, null, 14) as suspend FlowCollector<Any?>.() -> Unit).toList().last()

        // The card must exist on the server before any sign-up, and the first read shows no plates
        // yet.
        val card = backend.server.areas.payments.registerOkCard(device, "7099123412341234")
        assertEquals(emptyList<String>(), plates())

        assertTrue(signUp(JalveRexSignupRequest(card, "CD67890", 2, 7001)) is ChargerLoaded<*>)
        assertEquals(listOf("CD67890"), plates())
        // This second request for the same plate takes no fourth argument. Its refusal must leave
        // the list at the one entry.
        assertTrue(signUp(JalveRexSignupRequest(card, "CD67890", 2)) is ErrorState)
        assertEquals(listOf("CD67890"), plates())
    }
}
