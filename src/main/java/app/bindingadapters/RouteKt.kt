package app.bindingadapters

import dk.brarono.okbilistkit.entities.map.Route

/**
 * Returns the total distance value of all legs within a route.
 */
internal fun Route.totalDistance(): Double =
    legs.map { it.distance.value }.sum().toDouble()

/**
 * Returns the total duration value of all legs within a route.
 */
internal fun Route.totalDuration(): Double =
    legs.map { it.duration.value }.sum().toDouble()
