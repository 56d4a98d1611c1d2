package app.tracking

import app.action.EventDispatcher
import app.action.Page

/**
 * The micro-onboarding's screen tracking: each screen goes to the app's analytics dispatcher,
 * which passes it on to every tracker.
 */
class AppMicroOnboardingTrackingProvider : MicroOnboardingTrackingProvider {
    override fun trackScreen(screen: Page) {
        EventDispatcher.instance.showScreen(screen)
    }
}
