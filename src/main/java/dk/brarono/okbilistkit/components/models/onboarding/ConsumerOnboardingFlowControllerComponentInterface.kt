/*
 * Contract for asking, through a promise, whether the user holds a payment method.
 */
package dk.brarono.okbilistkit.components.models.onboarding

import dk.brarono.componentkit3.Promise

interface ConsumerOnboardingFlowControllerComponentInterface {
    fun userHasPaymentMethod(): Promise<Boolean, Throwable, Any?>
}
