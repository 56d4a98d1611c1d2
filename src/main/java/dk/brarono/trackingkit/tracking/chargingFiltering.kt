package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Plain singleton constructed once with FindPage.INSTANCE as its Page argument.
 */
object chargingFiltering : Page(FindPage.INSTANCE)
