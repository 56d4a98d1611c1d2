/*
 * Exception for an invalid station, carrying only the given message.
 */
package dk.brarono.evcharging.home.model.home_charging_station

class InvalidRennoFenStationException(s: String) : Exception(s)
