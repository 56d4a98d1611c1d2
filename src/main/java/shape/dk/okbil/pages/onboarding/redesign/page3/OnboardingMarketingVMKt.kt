/*
 * Declares a file-private log tag constant for the marketing onboarding page.
 */
package shape.dk.okbil.pages.onboarding.redesign.page3

private const val TAG = "OnboardingMarketing"
