package dk.brarono.okbilistkit.components.models.messages

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.messages.Message

/**
 * Shows the user's messages: by message number, as a given message (user-initiated unless a
 * priority is given), or the MobilePay message.
 */
interface MessageDisplayComponentInterface {
    fun displayMobilePayMessage(priority: DialogPriority): Promise<Unit, Throwable, Any?>
    fun displayMessage(number: Int): Promise<Unit, Throwable, Any?>
    fun displayMessage(message: Message): Promise<Unit, Throwable, Any?>
    fun displayMessage(message: Message, priority: DialogPriority): Promise<Unit, Throwable, Any?>
}
