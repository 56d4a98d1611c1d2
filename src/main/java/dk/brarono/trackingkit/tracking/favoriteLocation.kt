/*
 * Route carrying a FavoriteLocationAction, compared and printed by that action.
 */
package dk.brarono.trackingkit.tracking

import app.action.FavoriteLocationAction
import app.action.NavRoute

data class favoriteLocation(val action: FavoriteLocationAction): NavRoute()
