package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Singleton page sharing FindPage.INSTANCE with the other charging pages.
 */
object chargingReceipt : Page(FindPage.INSTANCE)
