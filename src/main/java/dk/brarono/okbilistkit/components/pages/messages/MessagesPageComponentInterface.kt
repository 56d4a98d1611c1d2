package dk.brarono.okbilistkit.components.pages.messages

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.messages.Message
import app.common.ObserverKey

/**
 * Page-level entry point; message and consent calls pass straight through to the message and
 * permission components.
 */
interface MessagesPageComponentInterface {
    fun messages(observerKey: ObserverKey): Promise<Any?, Throwable, Any?>
    fun readAllMessages()
    fun readMessage(message: Message)
    fun observePermission(observerKey: ObserverKey): Promise<Any?, Throwable, Any?>
    fun registerConsentDecision(allowed: Boolean)
    fun sponsorShareMessagePage(): Promise<Any?, Throwable, Any?>
    fun didDismissSponsorShareMessage()
}
