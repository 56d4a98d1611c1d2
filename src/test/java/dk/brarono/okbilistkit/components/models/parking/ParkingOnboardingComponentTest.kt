/*
 * Checks the map's parking onboarding against the in-process AppBackend server, using the app's
 * real request components wired to its services. Each onboarding component is built fresh for a
 * device id. Its messages side is a reflection proxy that lists that device's messages and
 * forwards reads. The test first runs device-42, which has the server's seeded parking. It then
 * clears the onboarding cache, registers a new device over raw HTTP, and checks that guide 53 is
 * shown, marked read in the server's message store, and refused on the next run. Results are
 * awaited by polling while the Robolectric main looper is idled, because answers may be delivered
 * there.
 */
package dk.brarono.okbilistkit.components.models.parking

import api.PspRetrofitSingletons
import app.bindings.AppConfigurationComponent
import app.bindings.AppContext
import app.cache2.AppCacheKeys
import app.common.ObserverKey
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import app.network.errors.ErrorHandlingConfig
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.messages.MessagesRequestComponent
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.DeviceParkingPurchaseRequestComponent
import dk.brarono.okbilistkit.components.models.user.store.UserStoreComponent
import dk.brarono.okbilistkit.components.models.user.store.UserStoreLocalSettingsServiceProviderInterface
import dk.brarono.okbilistkit.di.OKBilistModule
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.user.LocalUserSettings
import dk.brarono.okbilistkit.features.feature_builders.ParkingFeatureBuilder
import dk.brarono.okbilistkit.features.features.ParkingFeature
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.UserCommunicationService
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.User
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import dk.brarono.okdevicekit.model.user.UserStoreServiceProviderInterface
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import dk.brarono.sharedapplication.AppConfiguration
import android.os.Looper
import java.time.Duration
import killswitch.ResourceStringProvider
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/**
 * The map's parking onboarding: the user-communication service's parking guide (message 53
 * of the consumer app) is offered once to a device that has never parked, not to one that has.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingOnboardingComponentTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own server, which
     * tearDown closes.
     */
    private val backend = AppBackend()

    @After
    fun tearDown() = backend.close()

    /**
     * A promise that is already resolved with the value, for stub methods that only need to
     * acknowledge.
     */
    private fun <T> done(value: T) = Promise<T, Throwable, Any?>().apply { returnValue(value) }

    /** The device's messages as the service lists them (no user logged in), and reading one. */
    private fun messages(device: String): MessagesComponentInterface {
        val app = RuntimeEnvironment.getApplication()
        val users = UserStoreComponent(object : UserStoreServiceProviderInterface {
            // The user lookup always fails, so the store has no logged-in user; the messages are
            // listed with a null user below.
            override fun user() = Promise<User, Throwable, Any?>().apply { returnError(IllegalStateException("not logged in")) }
            override fun invalidate() = done(Unit)
            override fun observeUser(key: ObserverKey) = done(Unit)
        }, object : UserStoreLocalSettingsServiceProviderInterface {
            // Local settings fail as well, so nothing from stored user settings takes part.
            override fun localUserSettings() = Promise<LocalUserSettings, Throwable, Any?>().apply { returnError(IllegalStateException()) }
            override fun invalidate() = done(Unit)
            override fun storeLocalUserSettings(localUserSettings: LocalUserSettings) = done(Unit)
        })
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val parser = RequestErrorParser(ResourceStringProvider(app))
        // The request component talks to the server's "usercommunication" service through the
        // fallback converter factory.
        val requests = MessagesRequestComponent(backend.service(UserCommunicationService::class.java, "usercommunication", getConverterFactory(PspRetrofitSingletons.fallback)),
            users, NetworkErrorHandler2(handler, false, object : AuthInterceptorProvider {
                override fun log(message: String) = Unit
            }, parser), ErrorHandlingConfig(handler, parser))
        // "message" lists the device's messages and resolves with the first whose messageNumber
        // equals the requested number. A failed listing or no match ends in
        // NoSuchElementException. "readMessage" sends the read request and returns Unit without
        // waiting for its answer, which is why the read flag is polled later. Any other call fails
        // the test.
        return java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagesComponentInterface::class.java)) { _, method, args ->
            when (method.name) {
                "message" -> Promise<Message, Throwable, Any?>().also { found ->
                    requests.getMessages(null, device).onResult({ listed ->
                        listed.valueOrNull?.messages?.firstOrNull { it.messageNumber == args[0] }?.let { found.returnValue(it) } ?: found.returnError(NoSuchElementException())
                    }, Dispatchers.IO)
                }
                "readMessage" -> requests.readMessage(device, (args[0] as Message).messageId).let { Unit }
                else -> throw AssertionError("the onboarding asks only for a message and reads it")
            }
        } as MessagesComponentInterface
    }

    /**
     * A new component is built on every call, so anything the second run for a device remembers
     * comes from the module's onboarding cache or from the server.
     */
    private fun onboarding(device: String): ParkingOnboardingComponent {
        val ids = DeviceIdProviderComponent(object : DeviceIdProviderComponentProviderProtocol {
            override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue(device) }
            override suspend fun publicDeviceId() = deviceId()
        })
        // The appservice client carries the device id, so the "has parked" question is asked for
        // this device.
        val parked = DeviceParkingPurchaseRequestComponent(
            OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), device = device)), ids)
        val parking = ParkingFeatureBuilder(ParkingFeatureBuilder.Configuration(AppConfigurationComponent())).build()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 s until the parking feature reports enabled. If it never
        // does, the component is still built once the deadline passes.
        while (!(parking.get() as ParkingFeature).isEnabled && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return ParkingOnboardingComponent(messages(device), parked, OKBilistModule.parkingOnboardingCache(AppCacheKeys()), parking, AppConfiguration.consumer)
    }

    /** A device the app registers (RegistrerDevice), which has never parked. */
    private fun registeredDevice(): String {
        // Registers directly with a raw POST, outside the app's components, to get a device id the
        // server has no parking for.
        val request = Request.Builder().url(backend.server.baseUrl("appservice") + "RegistrerDevice")
            .post("{\"appId\":\"dk.ok.android.obrono\"}".toRequestBody("application/json".toMediaType())).build()
        // Blocking call; use closes the response once its body has been read.
        val answer = OkHttpClient().newCall(request).execute().use { it.body.string() }
        // Takes the first "device-" plus digits in the answer; the !! fails the test if the answer
        // holds none.
        return Regex("device-[0-9]+").find(answer)!!.value
    }

    /** The promise's result, the main looper running meanwhile (answers may be handed on there), or null after ten seconds. */
    private fun <S> Promise<S, Throwable, Any?>.outcome(): Result<S, Throwable>? {
        var outcome: Result<S, Throwable>? = null
        onResult({ outcome = it }, Dispatchers.IO)
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper for 100 ms of virtual time, then sleeps 10 ms of real
        // time. The loop stops as soon as the IO callback has set the outcome, or after 10 s of
        // real time, when null is returned.
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return outcome
    }

    /**
     * single fails if the server holds no message numbered 53, or more than one.
     */
    private fun guideRead() = backend.server.areas.messages.single { it["inappMessageNumber"] == 53 }["isRead"]

    @Test
    fun theParkingGuideIsOfferedOnceToADeviceThatHasNeverParked() {
        // Set before any component is built.
        AppContext.application = RuntimeEnvironment.getApplication()
        // device-42 has parked (the server's seeded parking): no guide, and it stays unread.
        assertTrue(onboarding("device-42").showOnboardingIfNecessary().outcome() is Result.Error)
        // Compared with false rather than checked for not-true, so a missing isRead value also
        // fails.
        assertEquals(false, guideRead())

        // A device that has never parked: the guide, read once shown, and not offered again.
        OKBilistModule.parkingOnboardingCache(AppCacheKeys()).removeCache()
        val device = registeredDevice()
        val shown = onboarding(device).showOnboardingIfNecessary().outcome()!!.valueOrNull as Message
        assertEquals(53, shown.messageNumber)
        // The read is sent without being awaited, so the server's flag is polled.
        assertTrue(onboardingReadOnServer())
        // A third, fresh component for the same device is refused now that the guide has been
        // read.
        assertTrue(onboarding(device).showOnboardingIfNecessary().outcome() is Result.Error)
    }

    private fun onboardingReadOnServer(): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        // Checks every 50 ms for up to 10 s; the result is the flag read once more after the loop.
        while (guideRead() != true && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return guideRead() == true
    }
}
