/*
 * Singleton Page under HomeScreenPage whose toString gives the fixed name "userEmailType".
 */
package dk.brarono.trackingkit.tracking

import app.action.HomeScreenPage
import app.action.Page

object `AnalyticsTracker$Screen$userEmailType` : Page(HomeScreenPage.INSTANCE) {
    override fun toString(): String = "userEmailType"
}
