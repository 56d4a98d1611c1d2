package dk.brarono.smartdirectionskit.models.directions_picker

import app.location2.GeoLocation

/** How the route setup's log names a place: by its coordinates. */
internal fun GeoLocation.name(): String = coordinates()

/** The place's latitude and longitude, as the route setup's log writes them. */
internal fun GeoLocation.coordinates(): String = "$latitude, $longitude"
