/*
 * Reports the user's credit agreement state to observers after login and removes login-related
 * credit agreement messages as validation and login status change. At startup it subscribes, on
 * the dispatcher, to two streams: the user validation status and login/logout actions. A validated
 * status removes the not-validated message. A login fetches the registered credit agreements and
 * notifies every observer whether any of them is unvalidated. A logout removes both credit
 * agreement messages. Observers are kept in a weak map keyed by ObserverKey and are added through
 * observeCreditAgreementState.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.state.CreditAgreementState
import dk.brarono.okdevicekit.model.user.UserLoginAction
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface
import java.util.WeakHashMap

class CreditAgreementStateComponent(

    private val registeredPaymentMethodsAndCreditAgreementsComponent: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
    private val userLoginObserverComponent: UserLoginObserverComponentInterface,
    private val registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringComponent: RegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface,
    private val messagesComponent: MessagesComponentInterface,

) : Component(), CreditAgreementStateComponentInterface {

    /**
     * Each key maps to one promise, so registering the same key again replaces the earlier
     * promise; being a WeakHashMap, an entry can disappear once its ObserverKey is no longer
     * strongly reachable.
     */
    private val observers: WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>> = WeakHashMap()

    /**
     * Fixed keys that identify this component's own subscriptions to the two upstream streams.
     */
    private val creditAgreementsValidationObserverKey = ObserverKey()

    private val userLoginActionObserverKey = ObserverKey()

    init {
        // Both subscriptions are made inside async, so anything emitted before this block runs is
        // not seen here.
        async {

            registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringComponent
                .observeUserValidationStatus(creditAgreementsValidationObserverKey)
                .onNotification(dispatcher) { status: UserValidationStatus ->
                    when (status) {
                        is UserValidationStatus.validated -> {
                            // Only the not-validated message is removed; a notValidated status
                            // leaves messages and observers unchanged.
                            deleteUnvalidatedMessage()
                        }

                        is UserValidationStatus.notValidated -> {
                        }
                    }
                }

            userLoginObserverComponent
                .observeUserLoginAction(userLoginActionObserverKey)
                .onNotification(dispatcher) { action: UserLoginAction ->
                    when (action) {
                        is UserLoginAction.login -> {
                            handleDidLogin()
                        }

                        is UserLoginAction.logout -> {
                            // Logout clears both credit agreement messages but sends no state to
                            // observers.
                            didHandleLogout()
                        }
                    }
                }
        }
    }

    private fun deleteUnvalidatedMessage() {
        messagesComponent.removeMessageWithIdentifier(
            identifier = Message.Creator.Identifier.userLoginCreditAgreementNotValidatedMessage.rawValue,
        )
    }

    private fun didHandleLogout() {
        messagesComponent.removeMessageWithIdentifier(
            identifier = Message.Creator.Identifier.userLoginCreditAgreementMessage.rawValue,
        )
        messagesComponent.removeMessageWithIdentifier(
            identifier = Message.Creator.Identifier.userLoginCreditAgreementNotValidatedMessage.rawValue,
        )
    }

    private suspend fun handleDidLogin() {

        // A failed fetch or an empty list notifies no one; otherwise [validated, unvalidated]
        // gives unvalidated and [validated, validated] gives validated.
        registeredPaymentMethodsAndCreditAgreementsComponent.creditAgreements()
            .waitForResult()
            .valueOrNull
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                if (it.isNotEmpty()) {
                    val hasUnvalidatedCreditAgreements =
                        it.any { creditAgreement -> !creditAgreement.isValidated }

                    if (hasUnvalidatedCreditAgreements) {
                        notifyObservers(CreditAgreementState.unvalidated)
                    } else {
                        notifyObservers(CreditAgreementState.validated)
                    }
                } else {
                    notifyObservers(CreditAgreementState.validated)
                }
            }
    }

    private fun notifyObservers(value: CreditAgreementState) {
        // The value goes to every key currently in the map that still has a promise.
        observers.keys.forEach { observerKey -> observers[observerKey]?.notify(value) }
    }

    override fun observeCreditAgreementState(key: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        // The promise is stored asynchronously, so it is returned before it is in the map, and a
        // state sent in that gap does not reach it.
        async { observers[key] = promise }
        return promise
    }
}
