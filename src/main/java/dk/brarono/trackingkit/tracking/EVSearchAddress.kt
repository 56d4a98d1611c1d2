package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Singleton page constructed once with FindPage.INSTANCE as its Page argument.
 */
object EVSearchAddress : Page(FindPage.INSTANCE)
