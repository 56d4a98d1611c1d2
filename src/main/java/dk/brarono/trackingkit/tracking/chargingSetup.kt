/*
 * Singleton Page on FindPage.INSTANCE, the same argument chargingReceipt passes.
 */
package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

object chargingSetup : Page(FindPage.INSTANCE)
