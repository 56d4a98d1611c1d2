/*
 * Holds a log tag string private to this file.
 */
package shape.dk.okbil.pages.onboarding.redesign

private const val TAG = "NewOnboardingController"
