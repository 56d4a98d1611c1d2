/*
 * Route carrying an EvOnboardingAction; routes with equal actions are equal.
 */
package dk.brarono.trackingkit.tracking

import action.EvOnboardingAction
import app.action.NavRoute

data class EVOnboarding(val action: EvOnboardingAction): NavRoute()
