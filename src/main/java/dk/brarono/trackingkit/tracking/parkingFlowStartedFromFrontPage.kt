/*
 * Singleton NavRoute that carries no data and prints as parkingFlowStartedFromFrontPage.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute

object `AnalyticsTracker$Event$parkingFlowStartedFromFrontPage` : NavRoute() {
    override fun equals(other: Any?): Boolean =
        this === other || other is `AnalyticsTracker$Event$parkingFlowStartedFromFrontPage`

    /**
     * Fixed value, so every instance that equals treats as equal hashes alike.
     */
    override fun hashCode(): Int = -1199241481

    override fun toString(): String = "parkingFlowStartedFromFrontPage"
}
