package dk.brarono.okbilistkit.components.models.user

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.error.mapping.ErrorHandlerComponent
import app.error.mapping.ErrorMapperComponent
import app.errors.ErrorMessage
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2
import dk.brarono.cachekit.Prefs
import dk.brarono.okbilistkit.components.models.device.pull.DevicePullRequestComponent
import dk.brarono.okbilistkit.components.models.device.pull.DeviceUpdateRequestComponent
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardUpdateRequestComponent
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponent
import dk.brarono.okbilistkit.components.models.user.api.UserRequestError
import dk.brarono.okbilistkit.components.models.user.forgot_password.ChangePasswordRequest
import dk.brarono.okbilistkit.components.models.user.login_type.LoginType
import dk.brarono.okbilistkit.entities.user.LoginTypeResponse
import dk.brarono.okbilistkit.entities.user.loginType
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.CreateUserResponse
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.LoginUserResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/**
 * Logging in through the app's own user requests (UserApiComponent, on the kotlinx Retrofit the
 * app gives them) against the replacement server: the password decides, a logged-in user comes
 * with the device the app pulls next (the sponsor club saved for it is the user's), and logging out
 * ends it; a new profile is logged in when it is created until it is deleted, a new password from
 * the e-mailed link replaces the old, and a customer without one chooses the first that way.
 */
@RunWith(RobolectricTestRunner::class)
class UserLoginRequestTest {

    private val backend = AppBackend()
    private val device = "device-42"
    private val email = "mette.hansen@example.dk"

    private val service get() =
        OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), device))
    private val users get() = service.let { UserApiComponent(it, it, it, it, it, it, it, it, it, it) }

    private fun pulledDevice(): Device = DevicePullRequestComponent(service).pullDevice(device).blockForResult(10.0)!!.valueOrNull!!

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        Prefs.initializePrefs(app, "user-login-test")
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aProfileLogsInWithItsPasswordOnlyAndTheDeviceThenCarriesTheUser() {
        val type = users.loginType(device, email).blockForResult(10.0)!!.valueOrNull as LoginTypeResponse
        assertEquals(LoginType.loginUser(email, null), type.loginType(email))
        val unknown = users.loginType(device, "ny@example.dk").blockForResult(10.0)!!.valueOrNull as LoginTypeResponse
        assertEquals(LoginType.createUser("ny@example.dk"), unknown.loginType("ny@example.dk"))

        val wrong = users.login(device, email, "Tankstop25").blockForResult(10.0)!!.errorOrNull as UserRequestError
        assertEquals(UserRequestError.definedError(10145), wrong)
        // The app shows the server's own text (the refusal carries no code of its own).
        assertEquals("Forkert adgangskode", wrong.errorMessage)
        val shown = runBlocking { ErrorHandlerComponent(ErrorMapperComponent(), AppConfigurationComponentV2()).toPromise(wrong).waitForResult(5.0) }
        assertEquals("Forkert adgangskode", ((shown as Result.Success).value as ErrorMessage).message)
        assertEquals(UserRequestError.definedError(10144), users.login(device, "ukendt@example.dk", "Tankstop24").blockForResult(10.0)!!.errorOrNull)
        assertNull(pulledDevice().user)

        val user = (users.login(device, email, "Tankstop24").blockForResult(10.0)!!.valueOrNull as LoginUserResponse).user
        assertEquals("Mette Hansen", user.name)
        assertEquals(1650, user.userAddress!!.customerZipcode)
        assertTrue(user.userAddress!!.hasCustomerAddress && user.isValidated)

        val pulled = pulledDevice()
        assertEquals(user, pulled.user)
        assertEquals(561001, pulled.sponsorClubId)
        assertEquals("Hansen Transport ApS", pulled.creditAgreements.single().name)
        assertEquals(listOf("7099300130013001"), pulled.allPaymentMethods().map { it.number })
        // The club the app saves for the device while the user is logged in is the user's.
        val supporting = DeviceUpdateRequestComponent(service).save(561003, pulled).blockForResult(10.0)!!.valueOrNull!!
        assertEquals(561003, supporting.sponsorClubId)
        assertEquals(561003, backend.server.areas.users.profile(email).sponsorClub)
        // The agreement's card supports a club of its own.
        val card = OKCardUpdateRequestComponent(service).updateCard(pulled.creditAgreements.single().okCards.single().token, 561002)
            .blockForResult(10.0)!!.valueOrNull!!
        assertEquals("Aarhus Nord Svømmeklub", card.sponsorClubName)

        assertTrue(users.logout(user.token).blockForResult(10.0)!!.errorOrNull == null)
        assertNull(pulledDevice().user)
        assertNull(pulledDevice().sponsorClubId)
        // The ended login is not known any more; the app takes that as logged out.
        assertEquals(UserRequestError.definedError(10023), users.logout(user.token).blockForResult(10.0)!!.errorOrNull)
    }

    @Test
    fun aNewProfileIsLoggedInUntilItIsDeletedAndANewPasswordReplacesTheOldOne() {
        val newcomer = "ny.bruger@example.dk"
        assertEquals(UserRequestError.definedError(10223), users.create(device, newcomer, "kort", "Ny Bruger").blockForResult(10.0)!!.errorOrNull)
        val created = (users.create(device, newcomer, "Benzin2025", "Ny Bruger").blockForResult(10.0)!!.valueOrNull as CreateUserResponse).user
        // A new profile has no address yet: the app asks for it next.
        assertNull(created.userAddress)
        assertEquals(created, pulledDevice().user)
        assertEquals(UserRequestError.definedError(10161), users.registerAddress("Ny Bruger", "Enghavevej 3", 99, newcomer, false, "app-42").blockForResult(10.0)!!.errorOrNull)
        assertTrue(users.registerAddress("Ny Bruger", "Enghavevej 3", 1674, newcomer, true, "app-42").blockForResult(10.0) is Result.Success)
        assertEquals(1674, pulledDevice().user!!.userAddress!!.customerZipcode)
        // Deleted, the profile is gone: its e-mail address may create a profile again.
        assertTrue(users.deleteUser(device).blockForResult(10.0)!!.valueOrNull!!.deletedUserData.device.user == null)
        val again = users.loginType(device, newcomer).blockForResult(10.0)!!.valueOrNull as LoginTypeResponse
        assertEquals(LoginType.createUser(newcomer), again.loginType(newcomer))
        assertEquals(UserRequestError.definedError(10125), users.create(device, email, "Benzin2025", "Mette").blockForResult(10.0)!!.errorOrNull)

        // The link of the e-mail that the reset sends carries the token.
        assertTrue(users.requestPasswordReset(device, email).blockForResult(10.0) is Result.Success)
        val token = backend.server.areas.users.resetToken(email)!!
        assertTrue(users.changePassword(ChangePasswordRequest(device, token, "Vaskehal77")).blockForResult(10.0) is Result.Success)
        assertEquals(UserRequestError.definedError(10145), users.login(device, email, "Tankstop24").blockForResult(10.0)!!.errorOrNull)
        assertEquals("Mette Hansen", (users.login(device, email, "Vaskehal77").blockForResult(10.0)!!.valueOrNull as LoginUserResponse).user.name)
        // The link works once.
        assertEquals(UserRequestError.definedError(10150), users.changePassword(ChangePasswordRequest(device, token, "Vaskehal88")).blockForResult(10.0)!!.errorOrNull)

        // A customer without a password yet chooses one from the link, and logs in with it from then on.
        val karen = "karen.poulsen@example.dk"
        assertEquals(LoginType.LoginUserWithMagicLink(karen), (users.loginType(device, karen).blockForResult(10.0)!!.valueOrNull as LoginTypeResponse).loginType(karen))
        users.requestPasswordReset(device, karen).blockForResult(10.0)
        users.changePassword(ChangePasswordRequest(device, backend.server.areas.users.resetToken(karen)!!, "Odense5260")).blockForResult(10.0)
        assertEquals(LoginType.loginUser(karen, null), (users.loginType(device, karen).blockForResult(10.0)!!.valueOrNull as LoginTypeResponse).loginType(karen))
        assertEquals("Karen Poulsen", (users.login(device, karen, "Odense5260").blockForResult(10.0)!!.valueOrNull as LoginUserResponse).user.name)
    }
}
