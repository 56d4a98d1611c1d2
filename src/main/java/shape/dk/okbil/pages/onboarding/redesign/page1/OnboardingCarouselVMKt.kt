/*
 * Declares a file-private tag constant holding the view model's class name.
 */
package shape.dk.okbil.pages.onboarding.redesign.page1

private const val TAG = "OnboardingCarouselVM"
