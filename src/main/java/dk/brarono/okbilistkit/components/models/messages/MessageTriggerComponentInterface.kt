/*
 * Declares the two consumer onboarding triggers that MessageTriggerComponent implements.
 */
package dk.brarono.okbilistkit.components.models.messages

interface MessageTriggerComponentInterface {
    fun silentlyTriggerConsumerOnboardingMessageIfPossibleForState()
    fun triggerConsumerOnboardingMessageIfPossibleForState()
}
