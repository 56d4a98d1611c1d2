/*
 * Checks MessagesRequestComponent against the backend's user communication service, with ETag
 * handling. The first list comes with an ETag, and asking again with that ETag while nothing has
 * changed gives an error result. After a message is read, the same ETag brings back a new list
 * with a different ETag. The user store is built from fakes that fail every user and settings
 * lookup, so the component asks as if no one is logged in.
 */
package dk.brarono.okbilistkit.components.models.messages

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.common.ObserverKey
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import app.network.errors.ErrorHandlingConfig
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.user.LocalUserSettings
import dk.brarono.okbilistkit.components.models.user.store.UserStoreComponent
import dk.brarono.okbilistkit.components.models.user.store.UserStoreLocalSettingsServiceProviderInterface
import dk.brarono.okbilistkit.network.UserCommunicationService
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.User
import dk.brarono.okdevicekit.model.user.UserStoreServiceProviderInterface
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import killswitch.ResourceStringProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/** Messages: the list comes with its ETag, an unchanged list is not sent again, and a message read comes back read. */
@RunWith(RobolectricTestRunner::class)
class MessagesRequestComponentTest {

    private val backend = AppBackend()

    @After
    fun tearDown() = backend.close()

    /**
     * Returns a Promise resolved with the value at creation, for the fake members that must answer
     * without waiting.
     */
    private fun <T> done(value: T) = Promise<T, Throwable, Any?>().apply { returnValue(value) }

    @Test
    fun messagesAreListedOnlyWhenChangedAndMarkedRead() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        // No user is logged in: the list is asked without a user number.
        val users = UserStoreComponent(object : UserStoreServiceProviderInterface {
            // Failing the user lookup is how the test models having no logged-in user.
            override fun user() = Promise<User, Throwable, Any?>().apply { returnError(IllegalStateException("not logged in")) }
            override fun invalidate() = done(Unit)
            override fun observeUser(key: ObserverKey) = done(Unit)
        }, object : UserStoreLocalSettingsServiceProviderInterface {
            // The local settings lookup fails as well, so no stored settings reach the component.
            override fun localUserSettings() = Promise<LocalUserSettings, Throwable, Any?>().apply { returnError(IllegalStateException()) }
            override fun invalidate() = done(Unit)
            override fun storeLocalUserSettings(localUserSettings: LocalUserSettings) = done(Unit)
        })
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val parser = RequestErrorParser(ResourceStringProvider(app))
        // The service is rooted at the backend's usercommunication area and uses the program's
        // kotlinx converter.
        val service = backend.service(UserCommunicationService::class.java, "usercommunication", getConverterFactory(PspRetrofitSingletons.fallback))
        val messages = MessagesRequestComponent(service, users, NetworkErrorHandler2(handler, false, object : AuthInterceptorProvider {
            override fun log(message: String) = Unit
        }, parser), ErrorHandlingConfig(handler, parser))

        val first = messages.getMessages(null, "device-42").blockForResult(10.0)!!.valueOrNull!!
        // The order is the server's, not sorted by id or read state: m-2 unread, m-1 read, m-53
        // unread.
        assertEquals(listOf("m-2" to false, "m-1" to true, "m-53" to false), first.messages.map { it.messageId to it.isRead })
        // An unchanged list under the same ETag comes back as an error result, not as an empty
        // list.
        assertTrue(messages.getMessages(first.etag, "device-42").blockForResult(10.0) is Result.Error)

        assertTrue(messages.readMessage("device-42", "m-2").blockForResult(10.0) is Result.Success)
        // The old ETag now yields a full list because reading m-2 changed the list.
        val second = messages.getMessages(first.etag, "device-42").blockForResult(10.0)!!.valueOrNull!!
        // Only the first entry, m-2, has turned read; the other two keep their earlier state.
        assertEquals(listOf(true, true, false), second.messages.map { it.isRead })
        // A changed list carries a new ETag, which a later request would send to skip an unchanged
        // list.
        assertNotEquals(first.etag, second.etag)
    }
}
