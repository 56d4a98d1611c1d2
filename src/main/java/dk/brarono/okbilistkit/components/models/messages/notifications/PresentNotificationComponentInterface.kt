/*
 * Contract for showing local notifications, each resolving a boolean promise, plus a separate call
 * for the consumer onboarding message.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications

import dk.brarono.componentkit3.Promise

interface PresentNotificationComponentInterface {
    fun presentConsumerOnboardingMessage()
    fun presentNotification(notification: LocalNotification): Promise<Boolean, Throwable, Any?>
}
