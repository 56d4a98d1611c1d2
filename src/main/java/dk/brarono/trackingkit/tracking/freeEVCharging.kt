/*
 * Single payload-free route; as a plain object, its toString is the default name and hash.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute

object freeEVCharging: NavRoute()
