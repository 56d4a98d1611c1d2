package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Data object on FindPage.INSTANCE; distinct singleton from RoamingStopError despite same argument.
 */
data object OKStopError : Page(FindPage.INSTANCE)
