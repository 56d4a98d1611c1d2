package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Plain singleton constructed once with FindPage.INSTANCE as its Page argument.
 */
object `AnalyticsTracker$Screen$chargingFiltering` : Page(FindPage.INSTANCE)
