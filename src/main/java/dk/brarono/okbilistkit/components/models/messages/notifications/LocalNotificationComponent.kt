/*
 * Builds local notifications and hands them to a presenter that is registered through
 * setupWithPresenter. The deliver methods that return a Boolean promise wrap their inputs in a
 * LocalNotification and pass it through allowedLocalNotification. That method asks the permission
 * component and rewrites the content when notifications are not allowed; the result then goes to
 * the presenter, whose outcome flows back through the returned promise. The presenter field is the
 * only shared state, and deliveries made while it is still null fail with presenterNotAvailable.
 * The shorter overloads fill in an identifier, a link or message-based actions and delegate to the
 * fuller ones.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications

import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.messages.ShortMessage
import torsaria.UIComponents.ProductPurchaseCoordinatorNotificationScheduled
import java.util.UUID

/**
 * Needs only the permission component at construction; the presenter arrives later through
 * setupWithPresenter.
 */
class LocalNotificationComponent constructor(
    private val notificationsPermissionComponent: NotificationsPermissionComponentInterface,
): Component(), LocalNotificationComponentInterface {

    /**
     * Stays null until setupWithPresenter has run; each delivery copies it into a local once, so
     * one call uses a single presenter throughout.
     */
    private var presenter: PresentNotificationComponentInterface? = null

    override fun setupWithPresenter(presenter: PresentNotificationComponentInterface) {
        // The assignment runs inside the component's async block, the same kind of block in which
        // the deliver methods read the field.
        async {
            this.presenter = presenter
        }
    }

    /**
     * Returns a copy of the notification adjusted to the current permission, or an error when no
     * permission value comes back. Example: with notAllowed and reason R, a notification titled T
     * comes back with title R, no subtitle, body T and one action titled R that links to the
     * messages section. Identifier, short messages and mode are kept unchanged.
     */
    private suspend fun allowedLocalNotification(notification: LocalNotification): Promise<LocalNotification, Throwable, Any?> {
        val promise = Promise<LocalNotification, Throwable, Any?>()
        // Suspends until the permission component answers; a failed lookup becomes null here.
        val permission = notificationsPermissionComponent.noticicationPermission().waitForResult().valueOrNull
        val actions: List<LocalNotification.Action>
        val title: String
        val subtitle: String?
        val body: String?
        if(permission == null) {
            promise.returnError(Exception())
        } else {
            // Title, subtitle, body and actions are vals assigned exactly once in each branch, so
            // any new NotificationPermission case must set all four.
            when(permission) {
                is NotificationPermission.allowed -> {
                    title = notification.title
                    subtitle = notification.subtitle
                    body = notification.body
                    actions = notification.actions
                }
                // Without permission the reason is shown instead, linking to the messages section
                is NotificationPermission.notAllowed -> {
                    title = permission.reason
                    subtitle = null
                    body = notification.title
                    actions = listOf(LocalNotification.Action(
                        title = permission.reason,
                        universalLinkURL = "app.example/messages-section"
                    ))
                }
            }
            promise.returnValue(
                LocalNotification(
                    identifier = notification.identifier,
                    title = title,
                    subtitle = subtitle,
                    body = body,
                    shortMessages = notification.shortMessages,
                    actions = actions,
                    mode = notification.mode
                )
            )
        }
        return promise
    }

    /**
     * Only logs and forwards to the presenter; with no presenter set, the call has no effect
     * beyond the log line.
     */
    override fun deliverConsumerOnboardingMessage() {
        async {
            Logger2.log("Present ConsumerOnboardingMessage")
            presenter?.presentConsumerOnboardingMessage()
        }
    }

    override fun deliverNotification(
        title: String,
        subtitle: String?,
        body: String
    ): Promise<ProductPurchaseCoordinatorNotificationScheduled, Throwable, Any?> {
        // Resolves with ProductPurchaseCoordinatorNotificationScheduled once the background
        // delivery with no link has finished.
        val response = Promise<ProductPurchaseCoordinatorNotificationScheduled, Throwable, Any?>()
        async {
            deliverNotification(title, subtitle, body, null, LocalNotificationMode.background).waitForResult()
            response.returnValue(ProductPurchaseCoordinatorNotificationScheduled)
        }
        return response
    }

    override fun deliverNotification(
        title: String,
        subtitle: String?,
        body: String,
        universalLinkURL: String?,
        mode: LocalNotificationMode
    ): Promise<Boolean, Throwable, Any?> {
        // A fresh random UUID string becomes the identifier, so repeated calls with the same
        // content still get different identifiers.
        return deliverNotification(title, subtitle, body, UUID.randomUUID().toString(), universalLinkURL, mode)
    }

    override fun deliverNotification(
        title: String,
        subtitle: String?,
        body: String,
        identifier: String,
        universalLinkURL: String?,
        mode: LocalNotificationMode
    ): Promise<Boolean, Throwable, Any?> {
        // Fails with presenterNotAvailable when no presenter is set or the permission check yields
        // no value; otherwise it resolves with whatever the presenter's promise produced.
        val resultPromise = Promise<Boolean, Throwable, Any?>()
        async {
            val presenter = presenter
            if(presenter == null) {
                resultPromise.returnError(LocalNotificationError.presenterNotAvailable)
            } else {
                // The single action reuses the title and carries the link, which may be null.
                val localNotification = LocalNotification(
                    identifier = identifier,
                    title = title,
                    subtitle = subtitle,
                    body = body,
                    shortMessages = listOf(),
                    actions = arrayListOf(
                        LocalNotification.Action(
                            title = title,
                            universalLinkURL = universalLinkURL
                        )
                    ),
                    mode = mode)
                val result = allowedLocalNotification(localNotification).waitForResult().valueOrNull
                if(result == null) {
                    resultPromise.returnError(LocalNotificationError.presenterNotAvailable)
                } else {
                    resultPromise.returnResult(
                        presenter.presentNotification(result).waitForResult()
                    )
                }
            }
        }
        return resultPromise
    }

    /**
     * Wraps the message in a one-element list with no short messages and takes the title and
     * subtitle from the message.
     */
    override fun deliverNotificationFromMessage(
        message: Message,
        mode: LocalNotificationMode,
    ): Promise<Boolean, Throwable, Any?> {
        return deliverNotificationFromMessages(
            messages = arrayListOf(message),
            shortMessages = listOf(),
            title = message.title,
            subtitle = message.subtitle,
            mode = mode,
        )
    }

    /**
     * Builds one action per message, titled with the message's notification title when present and
     * with the message title otherwise. Example: a message with messageId 42 and no notification
     * gets an action with its own title, linking to the messages path ending in 42. An empty list
     * gives a notification with no actions.
     */
    override fun deliverNotificationFromMessages(
        messages: List<Message>,
        shortMessages: List<ShortMessage>,
        title: String,
        subtitle: String?,
        mode: LocalNotificationMode,
    ): Promise<Boolean, Throwable, Any?> {
        val resultPromise = Promise<Boolean, Throwable, Any?>()
        async {
            val presenter = presenter
            if(presenter == null) {
                resultPromise.returnError(LocalNotificationError.presenterNotAvailable)
            } else {
                val actions = messages.map {
                    LocalNotification.Action(
                        title = it.notification?.notificationTitle ?: it.title,
                        universalLinkURL = "app.example/messages/" + it.messageId
                    )
                }
                val localNotification = LocalNotification(
                    identifier = UUID.randomUUID().toString(),
                    title = title,
                    subtitle = subtitle,
                    body = subtitle,
                    shortMessages = shortMessages,
                    actions = actions,
                    mode = mode)
                // Takes the same failure path as the single-notification overload when the
                // permission check yields no value.
                val result = allowedLocalNotification(localNotification).waitForResult().valueOrNull
                if(result == null) {
                    resultPromise.returnError(LocalNotificationError.presenterNotAvailable)
                } else {
                    resultPromise.returnResult(
                        presenter.presentNotification(result).waitForResult()
                    )
                }
            }
        }
        return resultPromise
    }
}
