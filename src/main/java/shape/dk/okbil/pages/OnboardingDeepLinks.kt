package shape.dk.okbil.pages

import app.parking4.AppComponentRegistry

/**
 * Suspends while the link state is collected, routing each non-null value to DeepLinkDispatcher.
 */
internal suspend fun MainActivity.collectOnboardingDeepLinks() {
    /**
     * Listen for onboarding deeplinks;
     *  Both custom uri deep links, and Branch deep links.
     */
    DeepLinkMapFlow(AppComponentRegistry.getLinkComponent().stateFlow).collect(
            DeepLinkDispatcher)
}
