/*
 * Plain singleton Page on NavRoute.root, the same argument Profile passes.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Page

object SponsorClubs : Page(NavRoute.root)
