/*
 * Three onboarding stages; declaration order gives PaymentSelection ordinal 0 and Success ordinal
 * 2.
 */
package shape.dk.okbil.car

enum class AndroidAutoOnboardingStep {
    PaymentSelection,
    PinCode,
    Success
}
