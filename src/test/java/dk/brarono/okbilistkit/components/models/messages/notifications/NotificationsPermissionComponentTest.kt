/*
 * Checks that NotificationsPermissionComponent passes a failed messages-permission lookup through
 * as a failed result. The fake messages component fails permission() at once with a single
 * IOException. The test expects that same exception in the error result within two seconds.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.messages.MessagePermission
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationsPermissionComponentTest {
    @Test
    fun aFailedMessagesPermissionLookupFailsThePromise() = runBlocking {
        val error = IOException("prefs unavailable")
        val messages = object : MessagesPermissionComponentInterface {
            // Returns a promise that never resolves; in this test only permission() answers.
            override fun observePermission(observerKey: ObserverKey) = Promise<MessagePermission, IOException, MessagePermission>()
            override fun permission() = Promise<MessagePermission, IOException, Nothing>().apply { returnError(error) }
            override fun isPermissionGranted() = false
            override fun registerConsentDecision(allowed: Boolean, requestPushPermissions: Boolean) {}
        }
        val result = NotificationsPermissionComponent(messages).noticicationPermission().waitForResult(2.0)
        // Equality needs the very same error instance, wrapped in an error result typed with
        // Throwable as its error.
        assertEquals(Result.error<NotificationPermission, Throwable>(error), result)
    }
}
