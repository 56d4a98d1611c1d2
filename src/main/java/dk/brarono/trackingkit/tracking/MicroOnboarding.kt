/*
 * Route carrying a MicroOnboardingAction, compared and printed by that action.
 */
package dk.brarono.trackingkit.tracking

import app.action.MicroOnboardingAction
import app.action.NavRoute

data class MicroOnboarding(val action: MicroOnboardingAction): NavRoute()
