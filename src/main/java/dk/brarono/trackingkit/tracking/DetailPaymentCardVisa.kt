/*
 * Singleton Page passing SettingsDestination.INSTANCE, the same argument as the Mastercard detail
 * page.
 */
package dk.brarono.trackingkit.tracking

import app.action.Page
import app.action.SettingsDestination

object DetailPaymentCardVisa : Page(SettingsDestination.INSTANCE)
