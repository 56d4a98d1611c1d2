/*
 * Singleton Page passing SettingsDestination.INSTANCE, the same argument as the Visa detail page.
 */
package dk.brarono.trackingkit.tracking

import app.action.Page
import app.action.SettingsDestination

object DetailPaymentCardMastercard : Page(SettingsDestination.INSTANCE)
