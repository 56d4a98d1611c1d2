/*
 * Declares the local notification contract on top of the product purchase coordinator contract. A
 * presenter must be set with setupWithPresenter before the deliver calls can succeed, and each
 * deliver call declared here reports its result through a Boolean promise.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.messages.ShortMessage
import torsaria.UIComponents.ProductPurchaseCoordinatorNotificationComponentInterface

interface LocalNotificationComponentInterface: ProductPurchaseCoordinatorNotificationComponentInterface {
    fun setupWithPresenter(presenter: PresentNotificationComponentInterface)

    fun deliverConsumerOnboardingMessage()

    /**
     * The caller gives no identifier; the implementation generates one.
     */
    fun deliverNotification(
        title: String,
        subtitle: String?,
        body: String,
        universalLinkURL: String?,
        mode: LocalNotificationMode
    ): Promise<Boolean, Throwable, Any?>

    /**
     * The caller supplies the identifier, so reusing an identifier is left to the caller.
     */
    fun deliverNotification(
        title: String,
        subtitle: String?,
        body: String,
        identifier: String,
        universalLinkURL: String?,
        mode: LocalNotificationMode
    ): Promise<Boolean, Throwable, Any?>

    fun deliverNotificationFromMessage(
        message: Message,
        mode: LocalNotificationMode,
    ): Promise<Boolean, Throwable, Any?>

    /**
     * Title and subtitle apply to the whole notification, while each message contributes one
     * action.
     */
    fun deliverNotificationFromMessages(
        messages: List<Message>,
        shortMessages: List<ShortMessage>,
        title: String,
        subtitle: String?,
        mode: LocalNotificationMode,
    ): Promise<Boolean, Throwable, Any?>
}
