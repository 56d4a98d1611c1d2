package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Singleton page sharing FindPage.root with the other charging pages.
 */
object chargingReceipt : Page(FindPage.root)
