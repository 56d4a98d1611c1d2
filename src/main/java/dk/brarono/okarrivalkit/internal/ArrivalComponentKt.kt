/*
 * Builds an Arrival from the distance-filtered lists, stripping the distance wrapper from each
 * point.
 */
@file:JvmName("ArrivalComponentKt")

package dk.brarono.okarrivalkit.internal

import dk.brarono.okarrivalkit.publics.Arrival
import app.logging2.Logger2.AutoStartLogger

internal fun Arrival.Companion.with(
    nearbyPointsOfInterest: List<NearbyPointOfInterest>,
    allowsActions: List<NearbyPointOfInterest>,
): Arrival {

    // With no arrived points the result is not-arrived, but it still carries the actionable
    // points.
    if (nearbyPointsOfInterest.isEmpty()) {
        AutoStartLogger.verbose("[with]")
        return Arrival.notArrived(allowsActions.map { it.pointOfInterest })
    }

    // The count changes only the logging; one point or many yield the same arrived result.
    if (nearbyPointsOfInterest.size == 1) {
        AutoStartLogger.verbose("We've arrived at a point of interest")
    } else {
        AutoStartLogger.verbose("We've arrived at multiple points of interest at the same time ${nearbyPointsOfInterest.map { it.id }}")
    }

    return Arrival.arrived(
        pointsOfInterest = nearbyPointsOfInterest.map { it.pointOfInterest },
        allowsActions = allowsActions.map { it.pointOfInterest },
    )
}
