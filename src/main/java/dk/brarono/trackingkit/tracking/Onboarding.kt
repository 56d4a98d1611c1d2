/*
 * Route carrying an OnboardingAction; equality and hashing follow the action value.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.OnboardingAction

data class Onboarding(val action: OnboardingAction): NavRoute()
