/*
 * Data object Page built on NavRoute.root rather than on a page instance.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Page

data object GiftCards : Page(NavRoute.root)
