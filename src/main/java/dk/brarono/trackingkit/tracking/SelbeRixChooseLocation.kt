package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Data object using FindPage.INSTANCE, same argument as the other search pages.
 */
data object SelbeRixChooseLocation : Page(FindPage.INSTANCE)
