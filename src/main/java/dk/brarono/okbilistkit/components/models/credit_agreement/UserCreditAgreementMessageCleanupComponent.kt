/*
 * Clears the credit-agreement-not-validated message through the messages component whenever the
 * validation provider reports the user as validated. During construction it reads the status once,
 * then registers an observer under its own key for later changes. Both paths run the same when
 * block, so the removal may be requested more than once. A notValidated status leaves the messages
 * untouched.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.entities.messages.Message

class UserCreditAgreementMessageCleanupComponent(
    private val userCreditAgreementMessageCleanupComponentValidationServiceProvider: UserCreditAgreementMessageCleanupComponentValidationServiceProviderInterface,
    private val messagesComponent: MessagesComponentInterface
) : Component() {

    /**
     * Holds what onNotification returns for the observation that init starts.
     */
    private var notifyingResponse: Any? = null
    /**
     * One key per component instance, identifying its registration with
     * observeUserValidationStatus.
     */
    private val observerKey = ObserverKey()

    // Removes the "credit agreement not validated" message once the user is validated,
    // both for the current status and for later status changes.
    init {
        // Both the one-shot and the notification callbacks are delivered on the component's
        // dispatcher.
        async {
            userCreditAgreementMessageCleanupComponentValidationServiceProvider
                .getUserValidationStatus()
                .onValue(
                    { status ->
                        when (status) {
                            is UserValidationStatus.validated ->
                                messagesComponent.removeMessageWithIdentifier(
                                    Message.Creator.Identifier.userLoginCreditAgreementNotValidatedMessage.rawValue
                                )

                            is UserValidationStatus.notValidated -> {}
                        }
                    },
                    dispatcher
                )

            // The when needs no else because UserValidationStatus is sealed, so a new status would
            // need a branch here and in the one-shot handler above.
            notifyingResponse = userCreditAgreementMessageCleanupComponentValidationServiceProvider
                .observeUserValidationStatus(observerKey)
                .onNotification(
                    dispatcher,
                    { status ->
                        when (status) {
                            is UserValidationStatus.validated ->
                                messagesComponent.removeMessageWithIdentifier(
                                    Message.Creator.Identifier.userLoginCreditAgreementNotValidatedMessage.rawValue
                                )

                            is UserValidationStatus.notValidated -> {}
                        }
                    }
                )
        }
    }
}
