package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Page

/**
 * Plain object whose only configuration is NavRoute.root passed to Page.
 */
object appSwitch : Page(NavRoute.root)
