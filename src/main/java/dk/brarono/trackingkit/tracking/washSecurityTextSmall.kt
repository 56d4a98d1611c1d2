/*
 * Singleton Page built on FindPage.INSTANCE; its toString always returns the name
 * washSecurityTextSmall.
 */
package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

object `AnalyticsTracker$Screen$washSecurityTextSmall` : Page(FindPage.INSTANCE) {
    override fun toString(): String = "washSecurityTextSmall"
}
