package directionsdata

import app.location2.GeoLocation

/** Directions asked for: from [origin] (the user's position, when known) to [target]. */
class DirectionsRequest(val origin: GeoLocation?, val target: GeoLocation)
