package chargingmodels

import dk.brarono.evcharging.shared.entities.EVChargingLocation

/** The charging locations whose stations the charging map asks for. */
class LocationsQuery(val locations: List<EVChargingLocation>)
