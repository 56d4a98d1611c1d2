/*
 * Single payload-free route instance, so every reference to it compares equal.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute

data object appStart : NavRoute()
