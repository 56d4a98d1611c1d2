/*
 * Drives three of the app's device request components against the in-process AppBackend. Each
 * effect is checked by pulling the device back from the same backend. Every service is built per
 * call by service(device), which hands the device id to the backend along with the service path. A
 * component built for "device-0" therefore talks as a device the backend does not know. The
 * consent component is suspending and returns Result, while the token and user components return
 * promises read with blockForResult.
 */
package dk.brarono.okbilistkit.components.models.device

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.device.pull.DevicePullRequestComponent
import dk.brarono.okbilistkit.components.models.device.pull.OSDeviceTokenRegistrationRequestComponent
import dk.brarono.okbilistkit.components.models.user.UserConsentRequestComponentImpl
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponent
import dk.brarono.okbilistkit.components.models.user.api.UserRequestError
import dk.brarono.okbilistkit.entities.user.CreateInitializationValidationResult
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.LoginUserResponse
import dk.brarono.okdevicekit.entities.errors.OSDeviceTokenError
import dk.brarono.okdevicekit.entities.user_consent.UserConsent
import dk.brarono.okdevicekit.entities.user_consent.UserConsentType
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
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
 * What the app registers for its device, through its own request components on the kotlinx
 * services it gives them: a consent given or withdrawn (UserConsentRequestComponentImpl), which the
 * device the app pulls then lists; the push token (OSDeviceTokenRegistrationRequestComponent); and a
 * MitID validation of the logged-in user (UserApiComponent), which validates the user only once the
 * user signs in on MitID's page.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceConsentTokenValidationTest {

    private val backend = AppBackend()
    /**
     * The device the backend knows; "device-0" serves as the unknown one in every test.
     */
    private val device = "device-42"

    private fun service(device: String) =
        backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), device)

    /**
     * Reads the device's state fresh from the backend on each call. The two !! turn a missing
     * result or an error result into a NullPointerException.
     */
    private fun pulled() = DevicePullRequestComponent(OkWrapper(service(device))).pullDevice(device).blockForResult(10.0)!!.valueOrNull!!

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        Prefs.initializePrefs(app, "device-registration-test")
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Builds a new consent component for the given device. The same handler and parser go both to
     * the NetworkErrorHandler and to the component itself, and the crash log discards its
     * messages.
     */
    private fun consents(device: String): UserConsentRequestComponentImpl {
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val parser = RequestErrorParser(ResourceStringProvider(AppContext.applicationContext()))
        val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }
        return UserConsentRequestComponentImpl(service(device), NetworkErrorHandler(handler, false, parser), handler, crashLog, Dispatchers.IO, parser)
    }

    @Test
    fun aConsentGivenIsListedOnTheDeviceUntilItIsWithdrawn() = runBlocking {
        // The device starts with no consents, so each later list shows only what this test did.
        assertEquals(emptyList<UserConsent>(), pulled().userConsents)
        assertTrue(consents(device).syncUserConsent(UserConsentType.LPR, true) is Result.Success)
        // Giving LPR adds exactly one entry, marked as given.
        assertEquals(listOf(UserConsent(true, UserConsentType.LPR)), pulled().userConsents)
        assertTrue(consents(device).syncUserConsent(UserConsentType.LPR, false) is Result.Success)
        // Withdrawing removes the entry rather than keeping it with false.
        assertEquals(emptyList<UserConsent>(), pulled().userConsents)
        // A device the service doesn't know registers nothing.
        val unknown = (consents("device-0").syncUserConsent(UserConsentType.MARKETING_V2, true) as Result.Error).error
        // The unknown device's attempt surfaces as the defined API error 10024, not as a success.
        assertEquals(APIDictionaryComponentError.definedApiError(10024), unknown)
    }

    @Test
    fun thePushTokenIsRegisteredForAKnownDeviceOnly() {
        val registration = OSDeviceTokenRegistrationRequestComponent(OkWrapper(service(device)))
        // A successful registration yields the token that was registered.
        assertEquals("fcm-token-1", registration.register("fcm-token-1", device).blockForResult(10.0)!!.valueOrNull)
        val elsewhere = OSDeviceTokenRegistrationRequestComponent(OkWrapper(service("device-0")))
        // For the unknown device the failure maps to RegisteringToken rather than to an API error
        // code.
        assertEquals(OSDeviceTokenError.RegisteringToken, elsewhere.register("fcm-token-2", "device-0").blockForResult(10.0)!!.errorOrNull)
    }

    @Test
    fun aLoggedInUserIsValidatedOnlyOnceSignedInWithMitId() {
        // The same OkWrapper fills all ten service parameters of UserApiComponent.
        val users = OkWrapper(service(device)).let { UserApiComponent(it, it, it, it, it, it, it, it, it, it) }
        // No one logged in: nothing to validate.
        assertEquals(UserRequestError.definedError(10023), users.initializeValidation(device).blockForResult(10.0)!!.errorOrNull)

        (users.login(device, "jonas.nielsen@example.dk", "Vask2Bil").blockForResult(10.0)!!.valueOrNull as LoginUserResponse)
        // Logging in alone leaves the user unvalidated.
        assertFalse(pulled().user!!.isValidated)
        // Opening a validation returns the MitID page address, which the backend's sign-in step
        // takes as its argument.
        val page = (users.initializeValidation(device).blockForResult(10.0)!!.valueOrNull as CreateInitializationValidationResult)
            .registerValidationInitializeResponse.mitIdAuthenticationUrl
        // Opened, the validation waits for the user at MitID.
        assertFalse(pulled().user!!.isValidated)
        // Signing in at that page is the step that validates the user. The backend reports true
        // when it accepts the sign-in.
        assertTrue(backend.server.areas.deviceAreas.signInWithMitId(page))
        assertTrue(pulled().user!!.isValidated)
        // A second validation for the now-validated user fails with defined error 10231.
        assertEquals(UserRequestError.definedError(10231), users.initializeValidation(device).blockForResult(10.0)!!.errorOrNull)
    }
}
