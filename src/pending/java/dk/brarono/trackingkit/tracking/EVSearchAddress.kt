package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Singleton page constructed once with FindPage.root as its Page argument.
 */
object EVSearchAddress : Page(FindPage.root)
