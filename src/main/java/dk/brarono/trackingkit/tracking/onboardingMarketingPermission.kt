/*
 * Singleton screen Page under HomeScreenPage whose toString gives the fixed name
 * "onboardingMarketingPermission".
 */
package dk.brarono.trackingkit.tracking

import app.action.HomeScreenPage
import app.action.Page

object `AnalyticsTracker$Screen$onboardingMarketingPermission` : Page(HomeScreenPage.INSTANCE) {
    override fun toString(): String = "onboardingMarketingPermission"
}
