/*
 * Turns the shared message permission into a notification permission and answers through a
 * promise. The promise is returned at once and settled later inside an async block. The message
 * permission lookup is awaited first. Allowed maps straight to allowed, while consent required
 * becomes not allowed, with a reason text read from the app's string resources.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications

import app.bindings.AppContext
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.messages.MessagePermission
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

class NotificationsPermissionComponent(
    private val messagesPermissionComponent: MessagesPermissionComponentInterface
) : Component(), NotificationsPermissionComponentInterface {
    override fun noticicationPermission(): Promise<NotificationPermission, Throwable, Any?> {
        val promise = Promise<NotificationPermission, Throwable, Any?>()

        async {
            val result = messagesPermissionComponent.permission().waitForResult()
            // A failed lookup fails the promise with its error, so callers are not left waiting.
            val permission = result.valueOrNull ?: return@async promise.returnError(result.errorOrNull ?: Exception())
            when (permission) {
                is MessagePermission.allowed -> promise.returnValue(NotificationPermission.allowed)
                is MessagePermission.consentRequired -> {
                    // The reason is the consent-required title string, fetched through the global
                    // app context when the promise is resolved.
                    val reason = AppContext.context()
                        .resources
                        .getString(R.string.MESSAGE_NOTIFICATION_CONSENT_REQUIRED_TITLE)
                    promise.returnValue(NotificationPermission.notAllowed(reason))
                }
            }
        }

        return promise
    }
}
