/*
 * Data object Page constructed with NavRoute.root, like GiftCards and VehicleAccounting.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Page

data object OkCardList : Page(NavRoute.root)
