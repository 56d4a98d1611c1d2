package chargingmodels

import dk.brarono.evcharging.remote.entities.EVChargingStation

/** A locations query's answer: the charging stations at the locations asked for. */
class LocationsReady(val stations: List<EVChargingStation>)
