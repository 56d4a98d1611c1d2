/*
 * Singleton Page under HomeScreenPage whose toString gives the fixed name "userCreationConfirmed".
 */
package dk.brarono.trackingkit.tracking

import app.action.HomeScreenPage
import app.action.Page

object `AnalyticsTracker$Screen$userCreationConfirmed` : Page(HomeScreenPage.INSTANCE) {
    override fun toString(): String = "userCreationConfirmed"
}
