/*
 * Plain singleton Page on NavRoute.root; with no data modifier it keeps the default toString.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Page

object Profile : Page(NavRoute.root)
