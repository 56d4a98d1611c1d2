/*
 * Singleton Page under FindPage whose toString gives the fixed name "microOnboardingPayment".
 */
package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

object `AnalyticsTracker$Screen$microOnboardingPayment` : Page(FindPage.INSTANCE) {
    override fun toString(): String = "microOnboardingPayment"
}
