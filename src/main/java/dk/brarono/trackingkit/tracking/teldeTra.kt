package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Plain object on FindPage.INSTANCE, no data modifier, so no generated toString.
 */
object teldeTra : Page(FindPage.INSTANCE)
