package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Separate data object from OKStopError, both passing FindPage.INSTANCE to Page.
 */
data object RoamingStopError : Page(FindPage.INSTANCE)
