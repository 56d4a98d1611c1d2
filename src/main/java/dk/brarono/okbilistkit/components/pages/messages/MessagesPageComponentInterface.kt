/*
 * Contract for the messages page: observing and reading messages, observing and deciding message
 * consent, and deciding and dismissing the sponsor share popup.
 */
package dk.brarono.okbilistkit.components.pages.messages

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.messages.MessagePermission
import dk.brarono.okbilistkit.entities.messages.Message
import java.io.IOException
import app.common.ObserverKey

interface MessagesPageComponentInterface {
    fun messages(observerKey: ObserverKey): Promise<List<Message>, Throwable, List<Message>>
    fun readAllMessages()
    fun readMessage(message: Message)
    fun observePermission(observerKey: ObserverKey): Promise<MessagePermission, IOException, MessagePermissionPage>
    fun registerConsentDecision(allowed: Boolean)
    fun sponsorShareMessagePage(): Promise<SponsorShareMessagePage, Throwable, Any?>
    fun didDismissSponsorShareMessage()
}
