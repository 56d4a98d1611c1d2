/*
 * Data object Page on NavRoute.root; its generated toString yields its plain name.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Page

data object VehicleAccounting : Page(NavRoute.root)
