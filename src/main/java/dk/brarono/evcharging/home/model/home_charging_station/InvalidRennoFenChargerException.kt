/*
 * Exception whose message includes the value of both the station and charger identifiers.
 */
package dk.brarono.evcharging.home.model.home_charging_station

import app.evcharging.model.EVIdentifier

class InvalidRennoFenChargerException(stationId: EVIdentifier, chargerId: EVIdentifier):
    Exception( "Invalid charger at stationId = ${stationId.value} and chargerId = ${chargerId.value}")
