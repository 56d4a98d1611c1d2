/*
 * Settings-page contract: load the page and record a consent decision.
 */
package dk.brarono.okbilistkit.components.pages.messages

import dk.brarono.componentkit3.Promise

interface MessagesSettingsPageComponentInterface {
    fun page(): Promise<Any?, Throwable, Any?>
    fun registerConsentDecision(allowed: Boolean)
}
