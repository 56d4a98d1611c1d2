/*
 * Answers user validation queries with a fixed status and no real check. The one-shot query and
 * the observer both yield notValidated. The observer promise gets that status once through notify,
 * and this code does not complete it.
 */
package dk.brarono.okbilistkit.components.models.user.hardcoded

import androidx.compose.runtime.internal.StabilityInferred
import app.chargers.createPromiseFor
import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface
import dk.brarono.okbilistkit.components.models.credit_agreement.UserValidationStatus

/** This is a hardcoded implementation that simply returns that the user is not validated */
@StabilityInferred(parameters = 0)
class HardcodedRegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringComponent :
    Component(),
    RegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface {

    override fun getUserValidationStatus(): Promise<UserValidationStatus, Throwable, Any?> {
        return promiseAsync { success(UserValidationStatus.notValidated) }
    }

    override fun observeUserValidationStatus(key: ObserverKey): Promise<UserValidationStatus, Throwable, UserValidationStatus> {
        // The promise is tied to the caller's key, which the caller can use to identify this
        // observation.
        val promise: Promise<UserValidationStatus, Throwable, UserValidationStatus> = createPromiseFor(key, "key")
        // Notifying on a background task lets the caller get the promise back and attach handlers
        // before the status arrives.
        async {
            // The !! cannot fail here because getUserValidationStatus always succeeds with a
            // value.
            val status = getUserValidationStatus().waitForResult().valueOrNull!!
            promise.notify(status)
        }
        return promise
    }
}
