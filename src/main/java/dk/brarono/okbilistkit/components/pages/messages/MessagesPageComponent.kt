/*
 * Turns the message and permission models into page-level results for the messages screen. Message
 * calls pass straight through, while permission notifications become a page state whose text and
 * link depend on the active app configuration. The sponsor popup check runs in order: app
 * configuration, then a locally stored dismissal flag, then remote settings. The remote lookup
 * therefore only happens for the primary configuration when the popup has not been dismissed.
 */
package dk.brarono.okbilistkit.components.pages.messages

import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.messages.MessagePermission
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface
import dk.brarono.okbilistkit.entities.messages.Message
import app.bindings.AppConfigurationProvider2
import app.bindings.AppContext
import app.bindings.PrimaryAppConfiguration
import app.bindings.SecondaryAppConfiguration
import app.common.ObserverKey
import java.io.IOException

class MessagesPageComponent(
    private val messagesComponent: MessagesComponentInterface,
    private val messagesPermissionComponent: MessagesPermissionComponentInterface,
    private val appConfigurationComponent: AppConfigurationProvider2,
    private val applicationSettings: AppConfigurationModule,
    private val overrideShowShareSponsorPopupSetting: Boolean
) : Component(), MessagesPageComponentInterface {

    /**
     * Preferences key for the dismissal flag, written by didDismissSponsorShareMessage and read by
     * sponsorShareMessagePage, so both must use this same string.
     */
    private val userHasDismissedSponsorSupportKey = "userHasDismissedSponsorSupportKey"

    // region MessagesPageComponentInterface
    override fun messages(observerKey: ObserverKey) = messagesComponent.messages(observerKey)

    override fun readAllMessages() {
        messagesComponent.readAllMessages()
    }

    override fun readMessage(message: Message) {
        messagesComponent.readMessage(message)
    }

    /**
     * The returned promise keeps the MessagePermission value type and the IOException error type;
     * only each notification is converted into a MessagePermissionPage.
     */
    override fun observePermission(observerKey: ObserverKey): Promise<MessagePermission, IOException, MessagePermissionPage> {
        return messagesPermissionComponent.observePermission(observerKey).mapNotification {
            if (it is MessagePermission.allowed) {
                MessagePermissionPage.allowed
            } else {
                // Any state other than allowed becomes consentRequired, and the configuration type
                // picks the description string, with the business string for
                // SecondaryAppConfiguration.
                when (appConfigurationComponent.appConfiguration()) {
                    is PrimaryAppConfiguration -> MessagePermissionPage.consentRequired(
                        reason = AppContext.context().resources.getString(
                            R.string.MESSAGES_CONSENT_REQUIRED_DESCRIPTION
                        ),
                        reasonLinkURL = "https://www.company.example/nyhedsbrev/"
                    )
                    is SecondaryAppConfiguration -> MessagePermissionPage.consentRequired(
                        reason = AppContext.context().resources.getString(
                            R.string.MESSAGES_CONSENT_REQUIRED_DESCRIPTION_BUSINESS
                        ),
                        reasonLinkURL = "https://www.company.example/erhverv/nyhedsbrev"
                    )
                }
            }
        }
    }

    override fun registerConsentDecision(allowed: Boolean) {
        messagesPermissionComponent.registerConsentDecision(allowed)
    }

    override fun sponsorShareMessagePage(): Promise<SponsorShareMessagePage, Throwable, Any?> {
        // The early exits resolve this new promise at once with dontShow, while the remote path
        // returns the separately mapped promise instead.
        val promise = Promise<SponsorShareMessagePage, Throwable, Any?>()
        if (appConfigurationComponent.appConfiguration() is SecondaryAppConfiguration) {
            // Not shown for the business configuration
            promise.returnValue(SponsorShareMessagePage.dontShow)
            return promise
        }

        // The default false means a device that never dismissed the popup goes on to the remote
        // check.
        if (Prefs.getBoolean(userHasDismissedSponsorSupportKey, false)) {
            promise.returnValue(SponsorShareMessagePage.dontShow)
            return promise
        }

        // A null remoteSettings gives dontShow even when the override is set, because settings is
        // then null too. For example, override false, showMessage true and sponsor settings
        // present gives show(selectState, shareState).
        return applicationSettings.remoteSettings().mapValue({ remoteSettings ->
            val settings = remoteSettings?.getSponsorSharingMessageSettings()

            // Shown only when showMessage is true (or the override flag is set) and
            // sponsorSharingMessageSettings is present; otherwise dontShow.
            when (overrideShowShareSponsorPopupSetting || remoteSettings?.showMessage == true) {
                true -> settings?.let {
                    SponsorShareMessagePage.show(it.selectState, it.shareState)
                } ?: SponsorShareMessagePage.dontShow
                false -> SponsorShareMessagePage.dontShow
            }
        }, dispatcher)
    }

    override fun didDismissSponsorShareMessage() {
        // After this write lands, every later sponsorShareMessagePage call resolves to dontShow.
        async {
            Prefs.putBoolean(userHasDismissedSponsorSupportKey, true)
        }
    }
    // endregion

    /**
     * Default dependency injection interface
     */
    interface Factory {
        /**
         * When the override flag is true, the popup is shown whenever remote sponsor settings
         * exist, regardless of showMessage, but only after the configuration and dismissal checks
         * pass.
         */
        fun create(overrideShowShareSponsorPopupSetting: Boolean): MessagesPageComponent
    }
}
