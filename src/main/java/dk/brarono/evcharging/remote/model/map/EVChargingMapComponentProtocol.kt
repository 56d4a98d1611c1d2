/*
 * Declares two map-visibility callbacks; the update passes a bounding box and a user-triggered
 * flag.
 */
package dk.brarono.evcharging.remote.model.map

import app.evcharging.model.BoundingBox

interface EVChargingMapComponentProtocol {

    fun mapVisibilityInvalidated()

    fun mapVisibilityUpdated(
        boundingBox: BoundingBox,
        userTriggered: Boolean
    )
}
