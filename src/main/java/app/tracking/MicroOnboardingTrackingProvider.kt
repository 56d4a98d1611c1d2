package app.tracking

import app.action.Page

/**
 * Reports which micro-onboarding screen the user sees (payment list, add payment, confirmation).
 */
interface MicroOnboardingTrackingProvider {
    fun trackScreen(screen: Page)
}
